package de.calbezo.urlaubsguru.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts margin between the items along the orientation; with includeEdge also before the first and
 * after the last item.
 */
class MarginItemDecoration(
    private val orientation: Int,
    private val margin: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val before = if (position == 0 && !includeEdge) 0 else margin
        val after = if (position == state.itemCount - 1 && includeEdge) margin else 0
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = before
            outRect.bottom = after
        } else {
            outRect.left = before
            outRect.right = after
        }
    }
}
