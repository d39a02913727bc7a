package de.calbezo.urlaubsguru

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import de.calbezo.standin.StandInServer
import de.calbezo.urlaubsguru.view.DealListViewModel
import de.calbezo.urlaubsguru.view.DealStreamViewModel
import de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BrowseFilterTabTest : AppTest() {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /** What the page asked the server for: (filter, offset) of each fetch. */
    private fun fetches() = FirebaseAnalytics.getInstance(activity).loggedEvents.filter { it.name == "deals_fetched" }
        .map { it.params.getString("filter_type") to it.params.getString("fetch_offset") }

    /** A pull on the list, as SwipeRefreshLayout reports it to the listener the app set. */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test fun aTabListsTheDealsTaggedWithIt() {
        val page = openFilterTab(activity, 1) // "Pauschalreisen", tag 33193
        val tagged = standInDeals().filter { d -> d["tags"].asJsonArray.any { it.asString == "33193" } }
        assertEquals(tagged.map { it["title"].asString }.take(10), dealTitles(page.recyclerView!!))
        assertEquals("33193" to "0", fetches().last())
    }

    /** The first page of "Alle" holds deals of all seven types: each must parse into a row. */
    @Test fun scrollingPagesToTheEndAndPullToRefreshStartsOver() {
        val page = openFilterTab(activity)
        val list = page.recyclerView!!
        val all = standInDeals().map { it["title"].asString }
        assertEquals(7, standInDeals().take(10).map { it["type"].asString }.toSet().size)
        assertEquals(all.take(10), dealTitles(list))

        fun fetching() = page.vm.action.value is DealListViewModel.Action.Refreshing
        repeat(3) { i -> // pages at 10 and 20, then past the end at 24, where the server answers 204
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitUntil { fetches().size == i + 2 && !fetching() }
        }
        assertEquals(all, dealTitles(list))
        list.scrollBy(0, -300)
        list.scrollToPosition(23)
        idleFor(500)
        assertEquals(listOf("0", "10", "20", "24"), fetches().map { it.second })
        assertEquals(24, list.adapter!!.itemCount)
        assertNull(snackbarText(activity))

        pullToRefresh(page.swipeRefreshLayout!!)
        waitUntil { list.adapter!!.itemCount == 10 }
        assertEquals(listOf("0", "10", "20", "24", "0"), fetches().map { it.second })
        assertEquals(all.take(10), dealTitles(list))
    }

    /** A pull while the next page still loads starts over: that page, asked for the old list, is dropped. */
    @Test fun pullToRefreshWhileAPageLoadsShowsTheFirstPage() {
        val page = openFilterTab(activity)
        page.vm.apply(DealStreamViewModel.Input.DoFetchMore()).subscribe() // as the scroll listener asks
        pullToRefresh(page.swipeRefreshLayout!!)
        waitUntil { fetches().size == 3 && page.vm.action.value !is DealListViewModel.Action.Refreshing }
        idleFor(500)
        assertEquals(listOf("0", "10", "0"), fetches().map { it.second })
        assertEquals(standInDeals().map { it["title"].asString }.take(10), dealTitles(page.recyclerView!!))
    }

    /**
     * The data layer reports a request without answer as a NetworkException (no status code),
     * which the list shows as its unknown error.
     */
    @Test fun anUnreachableBackendShowsTheError() {
        val page = openFilterTab(activity)
        backend.stop()
        try {
            pullToRefresh(page.swipeRefreshLayout!!)
            waitUntil { snackbarText(activity) != null }
            assertEquals(activity.getString(R.string.error_unknown), snackbarText(activity))
            assertEquals(false, page.swipeRefreshLayout!!.isRefreshing)
        } finally {
            backend = StandInServer.start()
        }
    }

    /** NL has a deal without an image (4009): its page must still show, and the deal must open. */
    @Test @Config(qualifiers = "nl-rNL")
    fun aDealWithoutImageDoesNotFailItsPage() {
        val list = openFilterTab(activity).recyclerView!!
        val nl = standInDeals("NL")
        val imageless = nl.indexOfFirst { it["image"].isJsonNull }
        assertEquals(nl.map { it["title"].asString }, dealTitles(list))

        dealRow(list, imageless).itemView.performClick()
        waitUntil { (shownFragment(activity) as? DealDetailFragmentNative)?.binding?.dealTitle?.text?.toString() == nl[imageless]["title"].asString }
    }
}
