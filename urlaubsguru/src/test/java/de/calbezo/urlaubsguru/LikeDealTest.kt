/*
 * Walks one liking flow through the UI: favourites starts empty, one deal is liked in the filter
 * list and another in its detail, both then appear in favourites, and unliking them from the
 * favourites list and from a detail empties it again. Like state is read from the drawable
 * resource id each icon was created from, so the test depends on which drawables the list and
 * detail pick. The activity and bottom bar are lazy, so both are built on first use within the
 * test.
 */
package de.calbezo.urlaubsguru

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.calbezo.urlaubsguru.view.FavoritesDealStreamFragment
import de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LikeDealTest : AppTest() {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val bottom by lazy { activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar) }

    /**
     * Returns the resource id the icon's drawable was created from, letting the test tell a liked
     * from an unliked icon without comparing bitmaps.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** Opens the favourites tab and waits until it has shown its list (or its empty text). */
    private fun favourites(): FavoritesDealStreamFragment {
        bottom.selectedItemId = R.id.favorites_nav_target
        lateinit var fav: FavoritesDealStreamFragment
        // Holds only once the shown fragment is the favourites screen and its view model's action
        // is set and is not Refreshing; the also keeps that fragment for the return.
        waitUntil { (shownFragment(activity) as? FavoritesDealStreamFragment)?.also { fav = it }?.let { f ->
            f.vm.action.value != null && f.vm.action.value !is de.calbezo.urlaubsguru.view.DealListViewModel.Action.Refreshing } == true }
        waitUntil { true }
        return fav
    }

    private fun emptyText(f: FavoritesDealStreamFragment) = f.requireView().findViewById<TextView>(R.id.empty_favorites_text)

    private fun openDetail(list: RecyclerView, position: Int): DealDetailFragmentNative {
        dealRow(list, position).itemView.performClick()
        return loadedDetail(activity)
    }

    @Test fun likedDealsAreTheFavouritesUntilUnliked() {
        val deals = standInDeals().map { it["title"].asString }
        assertEquals(View.VISIBLE, emptyText(favourites()).visibility)

        bottom.selectedItemId = R.id.action_global_dealFilterFragment
        var list = openFilterTab(activity).recyclerView!!
        dealRow(list, 0).binding.likeButton.performClick() // like in the list
        waitUntil { icon(dealRow(list, 0).binding.likeButton) == R.drawable.ic_favorites_white }
        val detail = openDetail(list, 1) // like in the detail
        detail.binding.favoriteIcon.performClick()
        waitUntil { icon(detail.binding.favoriteIcon) == R.drawable.ic_favorites_detail }
        activity.onBackPressed()
        // After going back the list is taken again through openFilterTab, and row 1 must now also
        // show the liked icon, so the like made in the detail reached the list.
        list = openFilterTab(activity).recyclerView!!
        waitUntil { icon(dealRow(list, 1).binding.likeButton) == R.drawable.ic_favorites_white }

        var fav = favourites()
        assertEquals(setOf(deals[0], deals[1]), dealTitles(fav.recyclerView!!).toSet())
        assertEquals(View.GONE, emptyText(fav).visibility)

        // The order of favourites is not asserted, so the row holding deals[0] is picked by its
        // title from the two rows.
        val row = (0..1).map { dealRow(fav.recyclerView!!, it) }.first { it.binding.title.text == deals[0] }
        row.binding.likeButton.performClick() // unlike in the favourites list
        waitUntil { dealTitles(fav.recyclerView!!) == listOf(deals[1]) }
        val favDetail = openDetail(fav.recyclerView!!, 0) // unlike in the detail
        // The remaining favourite must open with the filled detail icon before it is unliked
        // there.
        assertEquals(R.drawable.ic_favorites_detail, icon(favDetail.binding.favoriteIcon))
        favDetail.binding.favoriteIcon.performClick()
        waitUntil { icon(favDetail.binding.favoriteIcon) == R.drawable.ic_favorites_outline_detail }
        fav = favourites()
        assertEquals(0, fav.recyclerView!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, emptyText(fav).visibility)
    }
}
