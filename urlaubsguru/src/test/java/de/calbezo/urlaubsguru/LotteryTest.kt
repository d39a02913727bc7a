/*
 * Checks the lottery tab driven by the "lottery" Remote Config entry: lottery builds that entry as
 * JSON with per-region links and titles and a start and end date, and startWith serves it and
 * needs two app starts, the first to fetch it and the second to read it. The tab shows with the
 * region's title when enabled and within its dates, falls back to the lottery string for a region
 * without a title, and hides when disabled or outside its dates.
 */
package de.calbezo.urlaubsguru

import android.view.View
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.view.corona.CoronaFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LotteryTest : AppTest() {
    /** The next test's app starts its fetch before that test resets the backend: serve the defaults again. */
    @After fun serveTheDefaultRemoteConfig() = backend.resetRemoteConfig()

    /**
     * The defaults give an enabled lottery whose window spans the present, so each test overrides
     * only the argument its case needs.
     */
    private fun lottery(enabled: Boolean = true, start: String = "2020-01-01T00:00:00Z", end: String = "2099-12-31T23:59:59Z",
                        titles: JSONObject = JSONObject().put("de", "Gewinnspiel").put("at", "Frühlingsgewinnspiel")) =
        JSONObject().put("enabled", enabled)
            .put("links", JSONObject().put("de", backend.baseUrl() + "/lottery/de").put("at", backend.baseUrl() + "/lottery/at?spring"))
            .put("titles", titles)
            .put("startDate", start).put("endDate", end).toString()

    /** Serves the config, lets a first start fetch it and returns the next start, which reads it. */
    private fun startWith(lottery: String): MainActivity {
        serveRemoteConfig("lottery" to lottery)
        // The first activity runs through its whole life only to start the fetch;
        // awaitRemoteConfig then waits for it, so the second build reads the served entry.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        awaitRemoteConfig()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun lotteryTab(activity: MainActivity) =
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).findViewById<View>(R.id.raffle_nav_target)

    @Test fun lotteryPageLoadsTheRegionsLinkAndItsTabShows() {
        // Region at is chosen before start, so the tab title and the loaded link must be the at
        // entries, not the de ones.
        HGApplication.settingsService.setSelectedRegion(Region.at).blockingAwait()
        val activity = startWith(lottery())
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
        assertEquals(View.VISIBLE, lotteryTab(activity).visibility)
        // The lottery item is expected at index 1 of the bottom menu.
        assertEquals("Frühlingsgewinnspiel", bottomNav.menu.getItem(1).title.toString())
        // Tapping the item with id corona_nav_target shows CoronaFragment, whose WebView must have
        // loaded the region's lottery link.
        bottomNav.findViewById<View>(R.id.corona_nav_target).performClick()
        waitUntil { shownFragment(activity) is CoronaFragment }
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(backend.baseUrl() + "/lottery/at?spring", shadowOf(webView).lastLoadedUrl)
    }

    @Test fun aRegionWithoutItsOwnTitleShowsTheTabUnderTheDefaultTitle() {
        val activity = startWith(lottery(titles = JSONObject().put("at", "Frühlingsgewinnspiel")))
        assertEquals(View.VISIBLE, lotteryTab(activity).visibility)
        assertEquals(activity.getString(R.string.lottery),
            activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).menu.getItem(1).title.toString())
    }

    @Test fun lotteryTabHidesWhenDisabledOrOutsideItsDates() {
        // Three fresh starts each hide the tab: disabled, already ended, and not yet begun.
        assertEquals(View.GONE, lotteryTab(startWith(lottery(enabled = false))).visibility)
        assertEquals(View.GONE, lotteryTab(startWith(lottery(end = "2021-01-01T00:00:00Z"))).visibility)
        assertEquals(View.GONE, lotteryTab(startWith(lottery(start = "2098-01-01T00:00:00Z"))).visibility)
    }
}
