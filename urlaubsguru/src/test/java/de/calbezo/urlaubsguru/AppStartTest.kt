package de.calbezo.urlaubsguru

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import de.calbezo.standin.StandInServer
import de.calbezo.urlaubsguru.view.DealFilterFragment
import de.calbezo.urlaubsguru.view.DealSearchFragment
import de.calbezo.urlaubsguru.view.FavoritesDealStreamFragment
import de.calbezo.urlaubsguru.view.corona.CoronaFragment
import de.calbezo.urlaubsguru.view.raffle.RaffleFragment
import de.calbezo.urlaubsguru.view.settings.DataProtectionFragment
import de.calbezo.urlaubsguru.view.settings.ImprintFragment
import de.calbezo.urlaubsguru.view.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    @Test fun startShowsTheFilterTabsOfTheRegion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // The tab count is read only once loading has added more than one tab; asserting right
        // after setup could see an incomplete bar.
        waitUntil { tabs.tabCount > 1 }
        // All tab titles are compared in order, so a missing, extra or reordered filter fails the
        // test.
        assertEquals(listOf("Alle", "Pauschalreisen", "Flüge", "Hotels", "Städtereisen", "Wellness", "Last Minute", "Skiurlaub"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    /** Without the backend, the settings start all the same and the main screen opens with no tabs. */
    @Test fun aStartWithoutTheBackendStillOpensTheMainScreen() {
        // Waits for the first settings initialisation, so the count of 2 below can only come from
        // the repeated onCreate.
        waitUntil { settingsInits() == 1 }
        // Stopped before the manual onCreate, so that start runs with no reachable server.
        backend.stop()
        try {
            (RuntimeEnvironment.getApplication() as HGApplication).onCreate() // the next start, offline
            waitUntil { settingsInits() == 2 }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Even offline, the main screen must end up on DealFilterFragment; its tab bar must
            // then be empty.
            waitUntil { shownFragment(activity) is DealFilterFragment }
            assertEquals(0, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        } finally {
            // Runs even when an assertion fails; assigning a freshly started server keeps backend
            // usable for the following tests.
            backend = StandInServer.start()
        }
    }

    @Test fun drawerAndBottomTabsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<NavigationView>(R.id.nav_view).menu
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
        // Class of the fragment shown right now; the !! fails the test if no fragment is shown.
        fun shown() = shownFragment(activity)!!.javaClass

        // The drawer titles must match this list exactly and in order.
        assertEquals(listOf("Startseite", "Einstellungen", "Impressum", "Datenschutz"),
            (0 until drawer.size()).map { drawer.getItem(it).title.toString() })
        // Home is visited last, so this loop ends on DealFilterFragment with the bottom bar
        // visible before the bottom-bar loop starts.
        for ((item, screen) in listOf(R.id.drawer_tab_settings to SettingsFragment::class.java,
                R.id.drawer_tab_imprint to ImprintFragment::class.java,
                R.id.drawer_tab_data_protection to DataProtectionFragment::class.java,
                R.id.drawer_tab_home to DealFilterFragment::class.java)) {
            // Triggers the drawer item's action, with flags 0, as selecting it in the menu would.
            drawer.performIdentifierAction(item, 0)
            waitUntil { shown() == screen }
            // The bottom bar must be visible on the home screen only and GONE on settings, imprint
            // and data protection.
            assertEquals(if (screen == DealFilterFragment::class.java) View.VISIBLE else View.GONE, bottom.visibility)
        }

        assertEquals(listOf("Deals", "Gewinnspiel", "Favoriten", "Suche", "Corona-Infos"),
            (0 until bottom.menu.size()).map { bottom.menu.getItem(it).title.toString() })
        // The last entry returns to DealFilterFragment through action_global_dealFilterFragment,
        // the id used here for the Deals item.
        for ((item, screen) in listOf(R.id.raffle_nav_target to RaffleFragment::class.java,
                R.id.favorites_nav_target to FavoritesDealStreamFragment::class.java,
                R.id.search_nav_target to DealSearchFragment::class.java,
                R.id.corona_nav_target to CoronaFragment::class.java,
                R.id.action_global_dealFilterFragment to DealFilterFragment::class.java)) {
            // Setting selectedItemId selects the item just as a tap does, so the bar's navigation
            // runs.
            bottom.selectedItemId = item
            waitUntil { shown() == screen }
            // Unlike the drawer screens, every bottom-bar screen keeps the bar visible.
            assertEquals(View.VISIBLE, bottom.visibility)
        }
    }
}
