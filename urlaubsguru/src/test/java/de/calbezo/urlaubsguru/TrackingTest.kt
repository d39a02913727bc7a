/*
 * Checks that screens and events reach Firebase Analytics until the tracking switch is turned off,
 * and that the region chosen in the settings is reported on the next start. The search helper
 * opens the search tab through the bottom navigation, runs a query and waits for results. The
 * first test records the event and screen counts right after switching tracking off, and expects a
 * further search and settings visit to add nothing. The second test re-runs the Application's
 * onCreate to act as a new start and then checks the GuruCountry user property.
 */
package de.calbezo.urlaubsguru

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import de.calbezo.urlaubsguru.tracking.AppEvent
import de.calbezo.urlaubsguru.view.DealSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingTest : AppTest() {
    private fun search(activity: MainActivity, query: String) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
            .findViewById<View>(R.id.search_nav_target).performClick()
        waitUntil { shownFragment(activity) is DealSearchFragment }
        val field = activity.findViewById<EditText>(R.id.search)
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = activity.findViewById<RecyclerView>(R.id.deal_list_view)
        // Waiting for results means the search has run and its event has been logged.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
    }

    @Test fun screensAndEventsAreTrackedUntilTrackingIsOff() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val analytics = FirebaseAnalytics.getInstance(activity)
        // deals_fetched is awaited as the sign that the start-up loading is done before events are
        // compared.
        waitUntil { analytics.loggedEvents.any { it.name == "deals_fetched" } }
        HGApplication.trackingService.trackEvent(AppEvent.ImageTapped())
        // Asserted with no wait, so trackEvent must log the event before it returns.
        assertEquals("image_tapped", analytics.loggedEvents.last().name)
        search(activity, "Mallorca")
        // The typed "Mallorca" is logged lowercased, and single() expects exactly one search
        // event.
        assertEquals("mallorca", analytics.loggedEvents.single { it.name == "search_clicked" }.params.getString("search_query"))
        // The search tab is reported under the screen name "search".
        assertEquals("search", analytics.screens.last().screenName)
        openSettings(activity)
        assertEquals("settings", analytics.screens.last().screenName)

        val tracking = activity.findViewById<SwitchCompat>(R.id.tracking)
        // Turns tracking off and waits for the switch to be enabled again, which marks the change
        // as applied.
        tracking.performClick(); waitUntil { tracking.isEnabled }
        // The counts taken after switching off are the baseline that nothing may add to.
        val events = analytics.loggedEvents.size
        val screens = analytics.screens.size
        search(activity, "Mallorca")
        openSettings(activity)
        assertEquals(events, analytics.loggedEvents.size)
        // Neither the search nor the settings screen adds a screen record while tracking is off.
        assertEquals(screens, analytics.screens.size)
    }

    @Test fun nextStartReportsTheRegionChosenInTheSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openSettings(activity)
        // Position 1 in the spinner is the Austrian region; choosing it finishes the activity.
        activity.findViewById<Spinner>(R.id.spinner).setSelection(1) // the Austrian region
        waitUntil { activity.isFinishing }
        // The next start of the app: the Application starts its services again from what is stored.
        (activity.application as HGApplication).onCreate()
        // The Austrian region is reported as "at".
        assertEquals("at", FirebaseAnalytics.getInstance(activity).userProperties["GuruCountry"])
        // The services' init goes on in the background: let it end here, not in the next test's app.
        waitUntil { settingsInits() == 2 }
    }
}
