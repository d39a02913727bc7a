/*
 * Hosts the app's single navigation graph and acts as the entry point for launches, push
 * notifications and shared links. onCreate wires the toolbar, side drawer and bottom bar to one
 * NavController, then decides from the remote lottery config whether the second bottom tab is
 * shown. Launch and later intents go through handleIntent, which navigates to the deal detail
 * screen. attachBaseContext swaps in the user's selected locale before any resources load, and
 * onResume runs the kill switch check each time the activity returns to the foreground.
 */
package de.calbezo.urlaubsguru

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import de.calbezo.urlaubsguru.feature_toggle.RuntimeBehavior
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.push.NotificationService
import de.calbezo.urlaubsguru.tracking.AppEvent
import de.calbezo.urlaubsguru.tracking.HgaTrackingService
import de.calbezo.urlaubsguru.view.KillSwitchActivity
import de.calbezo.urlaubsguru.view.NavbarHeaderController
import de.calbezo.urlaubsguru.view.Util
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class MainActivity : AppCompatActivity(), IResourceProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (HGApplication.trackingService as HgaTrackingService).activity = WeakReference(this)

        // Must come before every findViewById below, since those views only exist once the layout
        // is inflated.
        setContentView(R.layout.activity_main)

        // Set toolbar as ActionBar(which enables ActionBarDrawerToggle)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // Registering the toolbar as the action bar is what lets ActionBarDrawerToggle draw its
        // hamburger icon there.
        setSupportActionBar(toolbar)

        // Set ActionBar title to nothing per default
        title = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This is a plain assignment, not an OR, so any other system UI flags already on the
            // decor view are cleared. It only runs on API 23 and up, where the light status bar
            // flag exists.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Initialize DrawerLayout
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)

        // The toggle listens to the drawer so that the toolbar icon animates and opens or closes
        // the drawer.
        val actionBarDrawerToggle =
            ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            )

        // Setup actionBarDrawerToggle
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        // Aligns the toggle icon with the drawer's current open or closed state, which matters
        // after recreation.
        actionBarDrawerToggle.syncState()

        // Initialize NotificationService
        NotificationService(applicationContext)

        // Initialize nav controller
        val navController =
            Navigation.findNavController(this, R.id.nav_host_fragment)
        // Keeps the checked drawer item in step with the current destination.
        NavigationUI.setupWithNavController(navView, navController)

        // Must run after the nav controller is looked up, because push and link intents navigate
        // straight to the detail screen. A recreated activity gets its screens back from the saved
        // state, so its launch intent is not handled again.
        if (savedInstanceState == null) handleIntent(intent)

        // Set "Home" item checked per default
        navView.setCheckedItem(R.id.action_global_dealFilterFragment)

        // This TaskDescription constructor takes a drawable resource id, which needs API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTaskDescription(
                ActivityManager.TaskDescription(
                    getString(R.string.app_name),
                    R.mipmap.ic_app_round,
                    getColor(R.color.brand_accent)
                )
            )
        }
        val bottomNav: BottomNavigationView = findViewById(R.id.bottom_navigation_bar)

        // The bottom bar is bound to the NavController before its menu is inflated on the next
        // line.
        NavigationUI.setupWithNavController(bottomNav, navController)
        bottomNav.inflateMenu(R.menu.bottom_nav_menu)

        // Bottom navigation is only visible when fragments under bottom navigation are displayed
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // Only these top-level destinations show the bottom bar. Every other screen, such
                // as detail or settings, hides it with GONE, so it takes up no space.
                R.id.deal_filter_nav_target,
                R.id.raffle_nav_target,
                R.id.favorites_nav_target,
                R.id.search_nav_target,
                R.id.corona_nav_target -> bottomNav.visibility = View.VISIBLE
                else -> {
                    bottomNav.visibility = View.GONE
                }
            }
        }

        // Home goes through the bottom bar rather than the NavController, so the bottom bar's own
        // selection handling performs the navigation. Items not matched below only close the
        // drawer.
        navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.drawer_tab_home -> {
                    bottomNav.selectedItemId = R.id.action_global_dealFilterFragment
                }
                R.id.drawer_tab_settings -> {
                    navController.navigate(R.id.settings_nav_target)
                }
                R.id.drawer_tab_imprint -> {
                    navController.navigate(R.id.imprint_fragment_nav_target)
                }
                R.id.drawer_tab_data_protection -> {
                    navController.navigate(R.id.data_protection_fragment_nav_target)
                }
            }
            drawerLayout.closeDrawer(GravityCompat.START)
            // Returning true marks the tapped drawer item as selected.
            true
        }

        // Set up the navbar header
        NavbarHeaderController(
            this,
            HGApplication.userService,
            navController
        )

        // Display or hide lottery tab in bottom navigation
        val lotteryConfig = RuntimeBehavior.getLotteryConfig()
        // With no lottery config the tab keeps the icon and title from the inflated menu.
        if (lotteryConfig != null) {
            // Index 1 is the second entry of bottom_nav_menu and is treated as the lottery tab.
            val nav = bottomNav.menu.getItem(1)
            nav.setIcon(R.drawable.ic_cup)
            val selectedLocale = HGApplication.settingsService.getSelectedLocale()
            val active = lotteryConfig.getBoolean("enabled")
            if (!active) {
                nav.isVisible = false
                // Returning here ends onCreate. The lottery block is the last step, so no other
                // setup is skipped.
                return
            }
            // If there is no "links" object, the rest of the block is skipped. The tab then stays
            // visible with the cup icon and its default title, and no date check runs.
            runCatching {
                lotteryConfig.getJSONObject("links")
            }.getOrNull()?.let {
                // Keys are lowercase country codes, so a selected locale with country "DE" is
                // looked up as "de". Locale.ROOT keeps the lowercasing independent of the device
                // language.
                if (!it.has(
                        selectedLocale
                            .country
                            .toLowerCase(Locale.ROOT)
                    )
                ) {
                    nav.isVisible = false
                    return
                }
                runCatching {
                    lotteryConfig.getJSONObject("titles")
                }.getOrNull()?.let {
                    // If the titles object has no entry for the country, the localized default
                    // lottery string is used.
                    nav.title = it.optString(selectedLocale.country.toLowerCase(Locale.ROOT), getString(R.string.lottery))
                } ?: run {
                    // Reached only when "titles" is missing or not an object.
                    nav.setTitle(R.string.lottery)
                }
                // java.time requires API level 26
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val startD = lotteryConfig.getString("startDate")
                        val endD = lotteryConfig.getString("endDate")
                        // 'Z' is matched as literal text, so the parsed values carry no zone or
                        // offset. They are UTC times and are compared with the current UTC time.
                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        val currDate = LocalDateTime.now(ZoneOffset.UTC)
                        val start = LocalDateTime.parse(startD, formatter)
                        val end = LocalDateTime.parse(endD, formatter)
                        // LocalDateTime is Comparable, so this is a closed range. The tab is still
                        // shown at exactly the start time and at exactly the end time.
                        val interGift = start..end
                        val isInside = interGift.contains(currDate)
                        if (!isInside) {
                            nav.isVisible = false
                        }
                    } catch (e: Exception) {
                        // A missing or badly formatted date lands here, and the tab stays visible.
                        Log.e(TAG, e.toString())
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the foreground, so a kill switch turned on remotely takes effect
     * without a restart.
     */
    override fun onResume() {
        super.onResume()
        // update killswitch
        RuntimeBehavior.update()

        if (!RuntimeBehavior.isAppActive()) {
            KillSwitchActivity.show(this)
            // Finishing the activity keeps the user from going back past the kill switch screen.
            this.finish()
        }
    }

    /**
     * Back is handled in this order: close an open drawer, then let the current fragment handle
     * it, then return to the home tab, and only then fall through to the default behaviour.
     */
    override fun onBackPressed() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return
        }

        val currentFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.primaryNavigationFragment

        if (currentFragment is IBackStack) {
            // A fragment's onBack returning false means it did not consume the press, so default
            // back handling runs.
            if (!currentFragment.onBack())
                super.onBackPressed()
            return
        }

        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
        // From any other tab, back first jumps to the home tab instead of leaving the app.
        if (bottomNav.selectedItemId != R.id.action_global_dealFilterFragment)
            bottomNav.selectedItemId = R.id.action_global_dealFilterFragment
        else
            super.onBackPressed()
    }

    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so every resource loaded by this activity already resolves in the
        // selected locale.
        super.attachBaseContext(updateBaseContextLocale(base))
    }

    private fun updateBaseContextLocale(context: Context): Context {
        val locale = HGApplication.settingsService.getSelectedLocale()
        // This also changes the JVM default locale, which affects formatting across the whole
        // process, not just this activity.
        Locale.setDefault(locale)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            updateResourcesLocale(context, locale)
        else
            updateResourcesLocaleLegacy(context, locale)
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Returns a new context built from the changed configuration, and that context becomes the
        // base context.
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        // Before API 24 the shared Resources are updated in place, so the same context is
        // returned.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    /**
     * Delivers intents that reach an already running instance, such as a tapped push while the app
     * is open.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Actions other than MAIN and VIEW are ignored.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        if (action == Intent.ACTION_MAIN) {
            // Handle intents from push notifications
            if (intent.hasExtra("dealId")) {
                // The string id is wrapped in Deal.DealId and passed in the bundle as a
                // Serializable.
                val dealId = Deal.DealId(intent.getStringExtra("dealId")!!)
                HGApplication.trackingService.trackEvent(AppEvent.PushOpened(dealId))
                val bundle = Bundle()
                bundle.putSerializable("dealId", dealId)
                Navigation.findNavController(this, R.id.nav_host_fragment)
                    .navigate(R.id.toDetail, bundle)
            }
        } else if (action == Intent.ACTION_VIEW) {
            if (data?.lastPathSegment != null) {
                // The URI is put into the intent first so that intent.extras, passed as the detail
                // arguments, contains it together with any extras the link already had.
                intent.putExtra("uri", data)
                HGApplication.trackingService.trackEvent(AppEvent.SharedLinkOpened(data.toString()))
                Navigation.findNavController(this, R.id.nav_host_fragment)
                    .navigate(R.id.toDetail, intent.extras)
            } else {
                // Links without a last path segment, such as a bare host, are opened in the
                // browser instead of the app.
                Util.openInBrowser(this, data!!)
            }
        }
    }

    /**
     * Selects the plural form for the quantity under the current locale, for example the "one"
     * form for 1 in English.
     */
    override fun getQuantityString(resID: Int, quantity: Int): String {
        return resources.getQuantityString(resID, quantity)
    }

    /**
     * The spread operator passes the arguments on as format arguments, so a placeholder in the
     * plural text is filled.
     */
    override fun getQuantityString(resID: Int, quantity: Int, vararg args: Any): String {
        return resources.getQuantityString(resID, quantity, *args)
    }

    companion object {
        /**
         * Log tag used when the lottery dates cannot be read.
         */
        private const val TAG = "MainActivity"
    }
}
