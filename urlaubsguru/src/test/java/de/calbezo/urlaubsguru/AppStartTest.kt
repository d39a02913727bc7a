package de.calbezo.urlaubsguru

import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    @Test fun startShowsTheFilterTabsOfTheRegion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        waitUntil { tabs.tabCount > 1 }
        assertEquals("Alle", tabs.getTabAt(0)!!.text)
        assertEquals("Pauschalreisen", tabs.getTabAt(1)!!.text)
    }
}
