/*
 * Checks the remote "min_active_version" gate: 1385 leaves MainActivity running, while 1386 makes
 * it start KillSwitchActivity and finish itself, and that screen then shows the kill-switch title.
 * The backend's value is changed between the two halves, so each half needs a resume that fetches
 * and, after awaitRemoteConfig, another resume that acts on the result.
 */
package de.calbezo.urlaubsguru

import android.widget.TextView
import de.calbezo.urlaubsguru.view.KillSwitchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KillSwitchTest : AppTest() {
    /** The next test's app starts its fetch before that test resets the backend: serve the defaults again. */
    @After fun serveTheDefaultRemoteConfig() = backend.resetRemoteConfig()

    @Test fun minActiveVersionAboveTheAppsShowsTheKillSwitch() {
        serveRemoteConfig("min_active_version" to "1385")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitRemoteConfig()
        // With 1385 this second resume must neither start another activity nor finish
        // MainActivity.
        main.pause().resume()
        assertNull(shadowOf(main.get()).nextStartedActivity)
        assertFalse(main.get().isFinishing)

        serveRemoteConfig("min_active_version" to "1386")
        // This resume starts fetching the new value; only the resume after awaitRemoteConfig
        // reacts to it.
        main.pause().resume()
        awaitRemoteConfig()
        main.pause().resume()
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(KillSwitchActivity::class.java.name, started.component!!.className)
        assertTrue(main.get().isFinishing)
        val killSwitch = Robolectric.buildActivity(KillSwitchActivity::class.java, started).setup().get()
        assertTrue(texts(killSwitch.window.decorView).contains(killSwitch.getString(R.string.kill_switch_title)))
    }

    /**
     * Collects the text of every TextView under v, depth first; views that are neither a TextView
     * nor a ViewGroup add nothing.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
