/*
 * Shows the search screen on top of DealStreamFragment. onCreate gets a DealSearchVM through its
 * factory, which needs the host activity to implement IResourceProvider. onViewCreated gives the
 * base class its refresh layout, list and coordinator, then wires the keyboard search key to a
 * DoSearch input. handleAction and showDeals switch between the start image, the result list and
 * the no-results view based on each action, and pass the rest to the base class. The keyboard is
 * hidden after an editor action and on pause.
 */
package de.calbezo.urlaubsguru.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.databinding.DealSearchViewBinding
import de.calbezo.urlaubsguru.tracking.AppEvent
import de.calbezo.urlaubsguru.tracking.AppScreens
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import de.calbezo.urlaubsguru.view.components.ViewModelAction
import io.reactivex.rxkotlin.subscribeBy

class DealSearchFragment : DealStreamFragment<DealSearchVM>() {

    private companion object {
        @Deprecated("")
        private val TAG = DealSearchFragment::class.java.simpleName
    }

    private lateinit var binding : DealSearchViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity cast fails with a ClassCastException if the host activity does not
        // implement IResourceProvider.
        vm = ViewModelProviders
            .of(this,
                DealSearchVM
                    .Factory(
                        requireContext(),
                        requireActivity() as IResourceProvider
                    )
            ).get(DealSearchVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DealSearchViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These base-class fields are assigned before super.onViewCreated, so they are already set
        // when the base implementation runs.
        swipeRefreshLayout = binding.listView.dealSwipeRefreshLayout
        // Pull-to-refresh is disabled, but the spinner is still switched on and off in code
        // through isRefreshing.
        binding.listView.dealSwipeRefreshLayout.isEnabled = false
        recyclerView = binding.listView.dealListView
        coordinatorLayout = binding.coordinatorLayout
        super.onViewCreated(view, savedInstanceState)
        // Only the search key starts a search. Every editor action hides the keyboard and returns
        // true, so the event is always consumed. Search errors are discarded by the empty onError.
        binding.search.setOnEditorActionListener{ v, actionId, _ ->
            if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                vm.apply(DealSearchVM.Input.DoSearch(
                    binding.search.editableText.toString()
                )).subscribeBy(onError = {})
            }
            hideKeyboard(v)
            true
        }
        // The list stays hidden until results arrive.
        binding.listView.dealListView.visibility = View.GONE
    }

    override fun handleAction(action : ViewModelAction) {
        when (action) {
            is DealListViewModel.Action.OpenDeal -> {
                swipeRefreshLayout?.isRefreshing = false
                // This tracks the field's current text, which may have been edited since the
                // search ran.
                HGApplication.trackingService.trackEvent(AppEvent.SearchResultOpened(binding.search.editableText.toString(), action.dealId))
                super.handleAction(action)
            }
            is DealListViewModel.Action.Refreshing -> {
                swipeRefreshLayout?.isRefreshing = true
                binding.dealStartImage.visibility = View.GONE
            }
            is DealListViewModel.Action.ShowError -> {
                Log.e(TAG, "showError: ${action.msg}")
                swipeRefreshLayout?.isRefreshing = false
                binding.dealStartImage.visibility = View.GONE
                // A message value of -1 marks an empty search result and shows the no-results
                // view. Any other value is used as a string resource for a Snackbar.
                if (action.msg==-1) {
                    binding.noSearchResultView.root.visibility = View.VISIBLE
                    binding.listView.dealListView.visibility = View.GONE
                    binding.dealStartImage.visibility = View.GONE
                } else {
                    Snackbar.make(requireView(), action.msg, Snackbar.LENGTH_SHORT).show()
                }
            }
            else -> super.handleAction(action)
        }
    }

    override fun showDeals(action: DealListViewModel.Action.Show) {
        // An empty UPDATE shows the no-results view. An empty result in REFRESH or ADD mode keeps
        // the list visible and shows the start image instead. For example, zero deals in UPDATE
        // shows no-results, while zero deals in ADD shows the start image.
        if (action.deals.isEmpty() && action.showMode==DealListViewModel.ShowMode.UPDATE) {
            binding.noSearchResultView.root.visibility = View.VISIBLE
            binding.dealStartImage.visibility = View.GONE
            binding.listView.dealListView.visibility = View.GONE
        } else {
            binding.listView.dealListView.visibility = View.VISIBLE
            binding.listView.dealSwipeRefreshLayout.visibility = View.VISIBLE
            binding.dealStartImage.visibility = if (action.deals.isEmpty()) View.VISIBLE else View.GONE
            binding.noSearchResultView.root.visibility = View.GONE
        }
        // The spinner is stopped for every Show action before the base class applies the deals.
        swipeRefreshLayout?.isRefreshing = false
        super.showDeals(action)
    }

    override fun onResume() {
        super.onResume()
        // On every resume the no-results view is hidden and the list is shown again, whatever the
        // last search result was.
        binding.noSearchResultView.root.visibility = View.GONE
        binding.listView.dealListView.visibility = View.VISIBLE
        binding.listView.dealSwipeRefreshLayout.visibility = View.VISIBLE
        HGApplication.trackingService.trackScreen(AppScreens.DEAL_SEARCH)
    }

    override fun onPause() {
        super.onPause()
        // The fragment's view can be null after it is destroyed, so the keyboard is only hidden
        // while a view exists.
        view?.also{ hideKeyboard(it)}
    }

    private fun hideKeyboard(v : View) {
        val inputManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the soft keyboard attached to the given view's window, whatever way it was
        // opened.
        inputManager.hideSoftInputFromWindow(v.windowToken, 0)
    }

}
