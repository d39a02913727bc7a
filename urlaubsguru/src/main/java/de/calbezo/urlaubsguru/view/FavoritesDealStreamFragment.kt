/*
 * Shows the user's bookmarked deals. The view model comes from the factory with the FAVORITE
 * filter. The layout's refresh, list and coordinator views are handed to the base fragment. Each
 * Show action updates the adapter, then switches the empty-list text on or off.
 */
package de.calbezo.urlaubsguru.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import de.calbezo.urlaubsguru.databinding.DealFavoritesViewBinding
import de.calbezo.urlaubsguru.model.FilterGeneral
import de.calbezo.urlaubsguru.view.components.IResourceProvider

class FavoritesDealStreamFragment : DealStreamFragment<DealStreamViewModelImpl>() {

    private lateinit var binding: DealFavoritesViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity must implement IResourceProvider, or this cast throws.
        vm = ViewModelProviders.of(
            this, DealStreamViewModelFactory(requireContext(), requireActivity() as IResourceProvider, FilterGeneral.FAVORITE)
        ).get(
            DealStreamViewModelImpl::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DealFavoritesViewBinding.inflate(inflater)
        swipeRefreshLayout = binding.favoriteRefreshLayout
        recyclerView = binding.favoritesListView
        coordinatorLayout = binding.coordinatorLayout

        return binding.root
    }

    override fun showDeals(action: DealListViewModel.Action.Show) {
        when(action.showMode) {
            DealListViewModel.ShowMode.REFRESH -> adapter.setDeals(action.deals)
            // UPDATE carries the deals whose liked flag flipped while the screen was hidden, and
            // this list removes them.
            DealListViewModel.ShowMode.UPDATE -> adapter.removeDeals(action.deals)
            DealListViewModel.ShowMode.ADD -> adapter.addDeals(action.deals)
        }
        if (adapter.itemCount == 0) {
            binding.emptyFavoritesText.visibility = View.VISIBLE
        } else {
            binding.emptyFavoritesText.visibility = View.GONE
        }
        // Stops the pull-to-refresh spinner once any result has been applied.
        swipeRefreshLayout?.isRefreshing = false
    }
}
