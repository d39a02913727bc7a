/*
 * Requests further pages of deals while a linear list scrolls. On each scroll event it compares
 * the visible window with the total item count and, close to the end, sends a fetch-more input to
 * the view model.
 */
package de.calbezo.urlaubsguru.view.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.calbezo.urlaubsguru.view.DealStreamViewModel

import io.reactivex.rxkotlin.subscribeBy

class LinearPaginationScrollListener(
    val linearLayoutManager: LinearLayoutManager,
    var model: DealStreamViewModel
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        // Is -1 when no item is laid out, so the check below skips empty or not-yet-laid-out
        // lists.
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

        // Request the next page shortly before the end of the list is reached
        if (visibleItemCount + firstVisibleItemPosition + PAGINATION_THRESHOLD >= totalItemCount
            && firstVisibleItemPosition >= 0
        ) {
            // With 5 visible children starting at position 13 and a threshold of 2, the sum is 20,
            // so this fires once the adapter holds 20 items or fewer. Every scroll event inside
            // that zone sends another DoFetchMore.
            model
                .apply(DealStreamViewModel.Input.DoFetchMore())
                .subscribeBy(
                    onError = {}
                )
        }
    }

    companion object {
        private const val PAGINATION_THRESHOLD = 2
    }
}
