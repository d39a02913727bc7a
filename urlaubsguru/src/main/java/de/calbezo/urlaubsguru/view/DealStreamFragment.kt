/*
 * Base screen for a deal stream that wires user gestures and lifecycle to its view model.
 * Pull-to-refresh sends a refresh input, and a pagination scroll listener lets the view model load
 * more while scrolling. onResume and onPause report visibility, which lets a subclass such as
 * DealSearchVM decide when to load. OpenDeal actions lead to the detail screen; other actions go
 * to the base list fragment.
 */
package de.calbezo.urlaubsguru.view

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import de.calbezo.urlaubsguru.view.components.ViewModelAction
import de.calbezo.urlaubsguru.view.recyclerview.LinearPaginationScrollListener

import io.reactivex.rxkotlin.subscribeBy

abstract class DealStreamFragment<T : DealStreamViewModelImpl> : DealListFragment<T>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Errors from the refresh are dropped, so the spinner is not stopped here when a refresh
        // fails.
        swipeRefreshLayout?.setOnRefreshListener {
            vm
                    .apply(DealStreamViewModel.Input.DoRefresh()).subscribeBy(onError = {
                        /* FIXME: show error to user */
                    })
        }
        // The cast requires a LinearLayoutManager; any other layout manager throws here.
        recyclerView?.addOnScrollListener(
                LinearPaginationScrollListener(
                        recyclerView?.layoutManager as LinearLayoutManager,
                        vm
                ))
    }

    override fun handleAction(action: ViewModelAction) {
        when (action) {
            is DealListViewModel.Action.OpenDeal -> {
                // Stops any running refresh spinner before leaving for the detail screen.
                swipeRefreshLayout?.isRefreshing = false
                val direction = FilteredDealStreamFragmentDirections.toDetail(action.dealId)
                NavHostFragment.findNavController(this).navigate(direction)
            }
            else -> super.handleAction(action)
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility is set after the super call, on every resume and pause.
        vm.setVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        vm.setVisibility(false)
    }

    private companion object {
        val TAG: String = DealStreamFragment::class.java.simpleName
    }
}
