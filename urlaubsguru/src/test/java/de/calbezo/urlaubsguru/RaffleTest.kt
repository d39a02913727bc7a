/*
 * Drives the raffle tab of MainActivity through the logged-out and logged-in flows. openRaffle
 * waits until the settings service has stored the raffle with the expected end date, then opens
 * the tab through the bottom navigation. The first test checks the logged-out texts and the
 * hand-off to login, then logs in while the activity is stopped and takes part once the terms box
 * is ticked. The second test switches the raffle off on the backend after the screen has loaded,
 * and expects an error snackbar and no participant.
 */
package de.calbezo.urlaubsguru

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.calbezo.urlaubsguru.user.view.LoginActivity
import de.calbezo.urlaubsguru.view.raffle.RaffleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RaffleTest : AppTest() {
    /**
     * openRaffle compares the stored end date with this value, so a different date from the
     * backend makes its wait time out after 10 s.
     */
    private val end = Date.from(Instant.parse("2099-12-31T23:59:59Z"))

    private fun openRaffle(): ActivityController<MainActivity> {
        // The raffle is loaded by the settings' start-up work; the tab shows what it stored.
        waitUntil { HGApplication.settingsService.getRaffle().endDate == end }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        // Clicks the item's own view as a user would, so the navigation listener runs.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
            .findViewById<View>(R.id.raffle_nav_target).performClick()
        waitUntil { shownFragment(activity) is RaffleFragment }
        return main
    }

    @Test fun loggedOutGoesToLoginLoggedInTakesPart() {
        val main = openRaffle()
        val activity = main.get()
        // Reads the current text of the TextView with the given id on each call.
        val shown = { id: Int -> activity.findViewById<TextView>(id).text.toString() }
        // SimpleDateFormat uses the JVM's default time zone, so the expected day and time follow
        // the machine's zone; in UTC the time part is 23:59.
        val day = SimpleDateFormat("dd. MMM yyyy", Locale.GERMANY).format(end)
        val time = SimpleDateFormat("HH:mm", Locale.GERMANY).format(end)
        assertEquals("Teilnahmeschluss: $day um $time Uhr", shown(R.id.raffle_end))
        assertEquals(activity.getString(R.string.raffle_1), shown(R.id.raffle_1_text))
        assertEquals(activity.getString(R.string.raffle_3), shown(R.id.raffle_3_text))
        assertEquals(activity.getString(R.string.raffle_btn_not_login), shown(R.id.login_participate_btn))
        // Logged out, the terms checkbox is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.agb_checkbox).visibility)
        activity.findViewById<Button>(R.id.login_participate_btn).performClick()
        // Drains the main looper once, so the work posted by the click runs.
        waitUntil { true }
        // The login screen is only recorded as started and does not run.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Logged in meanwhile, the user comes back to the raffle.
        main.pause().stop()
        // blockingGet waits on the test thread until the login has finished.
        assertTrue(HGApplication.userService.login("anna@example.com", "Passwort123").blockingGet().isSuccess)
        waitUntil { HGApplication.userService.currentUser.value != null }
        // Restarting and resuming the stopped activity lets the raffle screen pick up the new
        // login state.
        main.restart().resume()
        waitUntil { shown(R.id.raffle_1_text) == activity.getString(R.string.raffle_1_logedin) }
        assertEquals(activity.getString(R.string.raffle_btn_login), shown(R.id.login_participate_btn))
        val button = activity.findViewById<Button>(R.id.login_participate_btn)
        // The participate button stays disabled until the terms box is ticked.
        assertFalse(button.isEnabled)
        activity.findViewById<CheckBox>(R.id.agb_checkbox).performClick()
        waitUntil { true }
        assertTrue(button.isEnabled)
        // Keeps the current instance so the wait below can tell, by identity, that the screen was
        // replaced.
        val first = shownFragment(activity)
        button.performClick()
        // Both conditions must hold: the backend lists exactly this user, and a different fragment
        // instance is shown.
        waitUntil { backend.raffleParticipants() == listOf("anna@example.com") && shownFragment(activity) !== first }
        assertTrue(shownFragment(activity) is RaffleFragment)
    }

    @Test fun failedParticipationShowsTheErrorSnackbar() {
        // Logging in before the tab opens makes the raffle appear in its logged-in state straight
        // away.
        assertTrue(HGApplication.userService.login("anna@example.com", "Passwort123").blockingGet().isSuccess)
        val activity = openRaffle().get()
        // The raffle is switched off only after the screen has loaded, so the UI still offers
        // participation but the server refuses it.
        backend.setRaffleActive(false)
        activity.findViewById<CheckBox>(R.id.agb_checkbox).performClick()
        waitUntil { true }
        activity.findViewById<Button>(R.id.login_participate_btn).performClick()
        waitUntil { snackbarText(activity) != null }
        assertEquals("Das Gewinnspiel ist nicht aktiv", snackbarText(activity))
        assertTrue(backend.raffleParticipants().isEmpty())
    }
}

