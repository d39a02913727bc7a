/*
 * Shows the deal stream for one filter: newInstance stores the filter in the arguments, onCreate
 * reads it back to build the view model through DealStreamViewModelFactory, and onCreateView
 * inflates the layout and hands its views to the fields inherited from DealStreamFragment.
 */
package de.calbezo.urlaubsguru.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import de.calbezo.urlaubsguru.databinding.FilteredStreamViewBinding
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.view.components.IResourceProvider

open class FilteredDealStreamFragment : DealStreamFragment<DealStreamViewModelImpl>() {
    companion object {
        fun newInstance(filter: IFilter): Fragment {
            val bnd = Bundle().apply {
                putSerializable("filter", filter)
            }
            return FilteredDealStreamFragment().apply {
                arguments = bnd
            }
        }

        private val TAG = FilteredDealStreamFragment::class.java.simpleName
    }

    private lateinit var binding: FilteredStreamViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without newInstance, because a missing argument
        // cannot be cast to the non-null IFilter.
        val filter = requireArguments().getSerializable("filter") as IFilter
        val factory = DealStreamViewModelFactory(requireContext(), requireActivity() as IResourceProvider, filter)
        // ViewModelProviders scopes the instance to this fragment, so the factory and filter only
        // matter the first time; later calls return the existing view model.
        vm = ViewModelProviders.of(this, factory).get(DealStreamViewModelImpl::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FilteredStreamViewBinding.inflate(inflater)
        swipeRefreshLayout = binding.listView.dealSwipeRefreshLayout
        recyclerView = binding.listView.dealListView
        coordinatorLayout = binding.coordinatorLayout
        return binding.root
    }

    override fun showDeals(action: DealListViewModel.Action.Show) {
        super.showDeals(action)
        // Stops the pull-to-refresh spinner once the new deals are displayed.
        swipeRefreshLayout?.isRefreshing = false
    }
}
