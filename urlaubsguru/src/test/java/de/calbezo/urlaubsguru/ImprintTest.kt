/*
 * Checks that the imprint and data-protection screens, both opened from the side drawer's menu,
 * each put their own HTML into the WebView with id imprint_view; both screens use that same view
 * id, so one lambda reads whichever page is shown.
 */
package de.calbezo.urlaubsguru

import android.webkit.WebView
import com.google.android.material.navigation.NavigationView
import de.calbezo.urlaubsguru.view.settings.DataProtectionFragment
import de.calbezo.urlaubsguru.view.settings.ImprintFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImprintTest : AppTest() {
    @Test fun imprintAndDataProtectionShowTheirTexts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Reads lastLoadData when called, not when defined, so each call sees the HTML most
        // recently loaded by the screen shown at that moment.
        val shownHtml = { shadowOf(activity.findViewById<WebView>(R.id.imprint_view)).lastLoadData.data }

        drawer.performIdentifierAction(R.id.drawer_tab_imprint, 0)
        waitUntil { shownFragment(activity) is ImprintFragment }
        assertTrue(shownHtml().contains("<h2>Impressum</h2>"))

        drawer.performIdentifierAction(R.id.drawer_tab_data_protection, 0)
        waitUntil { shownFragment(activity) is DataProtectionFragment }
        assertTrue(shownHtml().contains("<h2>Datenschutzerklärung</h2>"))
    }
}
