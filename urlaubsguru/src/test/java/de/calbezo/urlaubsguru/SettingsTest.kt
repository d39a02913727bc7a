/*
 * Checks that the settings switches act on the push subscription and on tracking, and that a
 * region change moves the push topic and restarts the app with that region's filters. Both tests
 * first wait for the start-up subscription to DE_general, so later checks do not race it. A region
 * change finishes the activity, and the helper then builds the activity it asked for and expects
 * the Dutch filter tabs. The second test stops the backend during the change and expects the next
 * start to load the Dutch filters.
 */
package de.calbezo.urlaubsguru

import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import de.calbezo.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /** Starts the activity that [activity] asked for when it finished, and checks its Dutch filter tabs. */
    private fun assertTheRestartShowsTheDutchFilters(activity: MainActivity) {
        // The restart intent is taken from what the finishing activity recorded, and setup() runs
        // the new activity through its full lifecycle.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val tabs = restarted.findViewById<TabLayout>(R.id.tab_layout)
        waitUntil { tabs.tabCount > 1 }
        // Tab 1 labelled "Last minute" is taken as the sign that the Dutch filter set is loaded.
        assertEquals("Last minute", tabs.getTabAt(1)!!.text)
    }

    @Test fun pushTrackingAndRegionFollowTheSettings() {
        val messaging = FirebaseMessaging.getInstance()
        waitUntil { messaging.subscribedTopics == setOf("DE_general") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openSettings(activity)
        val push = activity.findViewById<SwitchCompat>(R.id.push)
        val tracking = activity.findViewById<SwitchCompat>(R.id.tracking)
        assertTrue(push.isChecked && tracking.isChecked)

        // The switch is disabled while its change is applied, so enabled again means the change is
        // done.
        push.performClick(); waitUntil { push.isEnabled }
        assertEquals(emptySet<String>(), messaging.subscribedTopics)
        push.performClick(); waitUntil { push.isEnabled }
        assertEquals(setOf("DE_general"), messaging.subscribedTopics)

        val analytics = FirebaseAnalytics.getInstance(activity)
        tracking.performClick(); waitUntil { tracking.isEnabled }
        // Switching tracking off must disable both Firebase Analytics collection and the Facebook
        // SDK's automatic event logging.
        assertFalse(analytics.isAnalyticsCollectionEnabled || FacebookSdk.getAutoLogAppEventsEnabled())
        tracking.performClick(); waitUntil { tracking.isEnabled }
        assertTrue(analytics.isAnalyticsCollectionEnabled && FacebookSdk.getAutoLogAppEventsEnabled())

        activity.findViewById<Spinner>(R.id.spinner).setSelection(4) // the Dutch region
        // Choosing a region ends with the activity finishing.
        waitUntil { activity.isFinishing }
        // The DE topic is replaced by the NL topic, not added to it.
        assertEquals(setOf("NL_general"), messaging.subscribedTopics)
        assertTheRestartShowsTheDutchFilters(activity)
    }

    /** The new region's filters fail to load: the next start loads them, not the old region's. */
    @Test fun aRegionWhoseFiltersFailedToLoadGetsThemOnTheNextStart() {
        waitUntil { FirebaseMessaging.getInstance().subscribedTopics == setOf("DE_general") } // the start-up work is done
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The German filters are loaded first, so they are in place when the Dutch ones fail.
        openFilterTab(activity) // the German filters are loaded
        openSettings(activity)
        // With the backend stopped, the filters of the new region cannot load.
        backend.stop()
        try {
            activity.findViewById<Spinner>(R.id.spinner).setSelection(4) // the Dutch region
            // Allows 20 s instead of the default 10 s for the change to finish with the backend
            // down.
            waitUntil(20000) { activity.isFinishing }
        } finally {
            // Runs even when the wait fails, so the restart check and later code have a running
            // backend.
            backend = StandInServer.start()
        }
        assertTheRestartShowsTheDutchFilters(activity)
    }
}
