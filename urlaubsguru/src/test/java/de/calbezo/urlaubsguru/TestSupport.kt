package de.calbezo.urlaubsguru

import android.os.Looper
import de.calbezo.standin.StandInServer
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf

/** Tests of the app against the stand-in backend, which runs before the app starts. */
abstract class AppTest {
    lateinit var backend: StandInServer

    @Before fun resetBackend() {
        backend = StandInServer.start()
        backend.reset()
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() {
            StandInServer.start()
        }
    }
}

/** Runs the main looper until [done] holds, while the app's background work goes on. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/**
 * Serves these Remote Config values (a null value removes the key) and lets the app's next fetchAndActivate (MainActivity.onResume)
 * fetch them, as after the app's 6-hour minimum fetch interval. Await it with [awaitRemoteConfig].
 */
fun AppTest.serveRemoteConfig(vararg values: Pair<String, String?>) {
    awaitRemoteConfig()
    values.forEach { backend.setRemoteConfig(it.first, it.second) }
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
}

/** Waits until the Remote Config fetches started so far have finished. */
fun awaitRemoteConfig() {
    check(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().awaitPendingFetches(10000))
    waitUntil { true }
}

/** The fragment the NavHostFragment of [activity] shows. */
fun shownFragment(activity: androidx.fragment.app.FragmentActivity): androidx.fragment.app.Fragment? =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

/** Title of every deal row of [list], bound one by one through the list's own adapter. */
fun dealTitles(list: androidx.recyclerview.widget.RecyclerView): List<String> {
    val adapter = list.adapter as de.calbezo.urlaubsguru.view.adapter.DealListAdapter
    return (0 until adapter.itemCount).map {
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, it)
        holder.binding.executePendingBindings()
        holder.binding.title.text.toString()
    }
}

/** Text of the Snackbar shown in [activity]'s window, or null. */
fun snackbarText(activity: android.app.Activity): String? {
    fun find(v: android.view.View): android.widget.TextView? = when {
        v.id == com.google.android.material.R.id.snackbar_text -> v as android.widget.TextView
        v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    return find(activity.window.decorView)?.text?.toString()
}

/** The deals of the stand-in data (standin-data.json) of [region], as the server orders a plain list. */
fun standInDeals(region: String = "DE"): List<com.google.gson.JsonObject> {
    val data = StandInServer::class.java.getResourceAsStream("/standin-data.json")!!.reader().use {
        com.google.gson.JsonParser.parseReader(it).asJsonObject
    }
    return data.getAsJsonArray("deals").map { it.asJsonObject }
        .filter { it["region"].asString == region }
        .sortedWith(compareBy<com.google.gson.JsonObject> { !it["pinned"].asBoolean }
            .thenByDescending { it["updateDate"].asString }.thenBy { it["id"].asString })
}

/** Selects the filter tab [tab] (0: "Alle") and waits for its first deals; returns that page. */
fun openFilterTab(activity: MainActivity, tab: Int = 0): de.calbezo.urlaubsguru.view.FilteredDealStreamFragment {
    var tabs: com.google.android.material.tabs.TabLayout? = null
    waitUntil { tabs = activity.findViewById(R.id.tab_layout); (tabs?.tabCount ?: 0) > tab }
    tabs!!.getTabAt(tab)!!.select()
    var page: de.calbezo.urlaubsguru.view.FilteredDealStreamFragment? = null
    waitUntil {
        page = (shownFragment(activity) as de.calbezo.urlaubsguru.view.DealFilterFragment)
            .childFragmentManager.findFragmentByTag("f$tab") as de.calbezo.urlaubsguru.view.FilteredDealStreamFragment?
        (page?.recyclerView?.adapter?.itemCount ?: 0) > 0
    }
    return page!!
}

/** The row at [position] of [list], scrolled into view. */
fun dealRow(list: androidx.recyclerview.widget.RecyclerView, position: Int): de.calbezo.urlaubsguru.view.adapter.DealHolder {
    list.scrollToPosition(position)
    waitUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position) as de.calbezo.urlaubsguru.view.adapter.DealHolder
}

/** Runs the main looper for [ms] of real time, so that work the app may still start has happened. */
fun idleFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    waitUntil(ms + 5000) { System.currentTimeMillis() >= end }
}

/** The texts of the visible TextViews under [view]. */
fun texts(view: android.view.View): List<String> = when {
    view.visibility != android.view.View.VISIBLE -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The deal detail screen [activity] shows, once its deal's title is in. */
fun loadedDetail(activity: androidx.fragment.app.FragmentActivity): de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative {
    lateinit var detail: de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
    waitUntil { (shownFragment(activity) as? de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative)?.also { detail = it }?.binding?.dealTitle?.text?.isNotEmpty() == true }
    return detail
}

/** Opens the settings screen from the drawer of [activity]. */
fun openSettings(activity: MainActivity) {
    activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_tab_settings, 0)
    waitUntil { shownFragment(activity) is de.calbezo.urlaubsguru.view.settings.SettingsFragment }
}

/** How many times the settings' start-up work (SettingsService.init) has ended so far. */
fun settingsInits(): Int =
    org.robolectric.shadows.ShadowLog.getLogsForTag("SettingsService").count { it.msg == "<- init()" }
