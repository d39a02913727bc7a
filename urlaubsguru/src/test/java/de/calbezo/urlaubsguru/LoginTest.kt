/*
 * Drives login, registration, password reset and the new-password screen of LoginActivity against
 * the backend, asserting the German texts the screens show, plus MainActivity's nav header before
 * and after login. The top-level helpers at the end are shared across the package: loginScreen
 * waits for the login nav host's current fragment to have a view, and logIn, register and
 * requestReset fill fields by id and press the screen's button through click, which first asserts
 * the button is enabled. Tests that stop the backend or change its Remote Config restore it in a
 * finally block.
 */
package de.calbezo.urlaubsguru

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.calbezo.standin.StandInServer
import de.calbezo.urlaubsguru.user.view.LoginActivity
import de.calbezo.urlaubsguru.user.view.LoginEmailForgotFragment
import de.calbezo.urlaubsguru.user.view.LoginEmailForgotFragmentDirections
import de.calbezo.urlaubsguru.user.view.LoginEmailFragment
import de.calbezo.urlaubsguru.user.view.LoginNewPasswordFragment
import de.calbezo.urlaubsguru.user.view.RegistrationEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    @Test fun loginByEmailShowsTheUserInTheNavHeader() {
        val main = startMainActivity().get()
        // Logged out, the header label reads "Anmelden" and is visible; after login it must change
        // to the user name "anna".
        assertEquals("Anmelden", headerLabel(main).text.toString())
        assertEquals(View.VISIBLE, headerLabel(main).visibility)

        val login = openLoginFromHeader(main)
        logIn(login, "anna@example.com", "Passwort123")

        waitUntil { login.isFinishing }
        waitUntil { headerLabel(main).text.toString() == "anna" }
    }

    /** Remote Config without the "login" key: the feature keeps its default, on, and the user stays logged in. */
    @Test fun loginStaysOnWhileRemoteConfigLacksItsKey() {
        try {
            // The key is served as null, which per the doc comment above means the fetched config
            // lacks it.
            serveRemoteConfig("login" to null)
            Robolectric.buildActivity(MainActivity::class.java).setup() // its resume fetches that config
            awaitRemoteConfig()
            // Logs in through userService directly rather than the UI; the MainActivity built next
            // must then read that login state.
            assertTrue(HGApplication.userService.login("anna@example.com", "Passwort123").blockingGet().isSuccess)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Without a loaded profile the header shows the e-mail, whereas after the UI login in
            // loginByEmailShowsTheUserInTheNavHeader it shows "anna".
            waitUntil { headerLabel(main).text.toString() == "anna@example.com" } // logged in, no profile loaded
        } finally {
            backend.resetRemoteConfig()
        }
    }

    @Test fun wrongPasswordOrEmailShowsTheServersErrorText() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val screen = loginScreen<LoginEmailFragment>(login)

        logIn(login, "anna@example.com", "Falsch123")
        waitUntil { !layout(screen, R.id.pw_layout).error.isNullOrEmpty() }
        // A wrong password puts the same server text on both the email and the password field, and
        // the login button stays enabled for a retry.
        assertEquals("E-Mail-Adresse oder Passwort ist falsch", layout(screen, R.id.pw_layout).error.toString())
        assertEquals("E-Mail-Adresse oder Passwort ist falsch", layout(screen, R.id.email_layout).error.toString())
        assertTrue(screen.requireView().findViewById<View>(R.id.login_btn).isEnabled)

        // A malformed address must set an error only on the email field and leave the password
        // field's error empty; the activity stays open.
        logIn(login, "anna-at-example.com", "Passwort123")
        waitUntil { !layout(screen, R.id.email_layout).error.isNullOrEmpty() }
        assertEquals("Die E-Mail-Adresse ist ungültig", layout(screen, R.id.email_layout).error.toString())
        assertTrue(layout(screen, R.id.pw_layout).error.isNullOrEmpty())
        assertFalse(login.isFinishing)
    }

    @Test fun unverifiedEmailShowsTheVerifyDialogAndStaysLoggedOut() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, "ben@example.com", "Passwort123")

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            "Bitte bestätige zuerst deine E-Mail-Adresse ben@example.com über den Link in unserer E-Mail.",
            dialog.findViewById<TextView>(android.R.id.message).text.toString()
        )
        assertFalse(login.isFinishing)
        assertNull(HGApplication.userService.currentUser.value)
    }

    @Test fun registerShowsEachFieldsErrorThenTheVerifyToastAndGoesBack() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(loginScreen<LoginEmailFragment>(login), R.id.registration_btn)
        val screen = loginScreen<RegistrationEmailFragment>(login)
        // an empty field keeps the button off
        type(screen, R.id.email_input, "carla@example.com")
        type(screen, R.id.user_name_input, "carla")
        // The password is still empty here, so the register button stays disabled; each case below
        // therefore fills all three fields before clicking.
        assertFalse(screen.requireView().findViewById<View>(R.id.register_btn).isEnabled)

        // each case: the fields sent, the layout that must show the server's error code
        val cases = listOf(
            Triple(Triple("   ", "carla", "Passwort123"), R.id.email_layout, "Bitte gib deine E-Mail-Adresse ein"),
            Triple(Triple("carla-at-example", "carla", "Passwort123"), R.id.email_layout, "Die E-Mail-Adresse ist ungültig"),
            Triple(Triple("carla@example.com", "c", "Passwort123"), R.id.user_name_layout,
                "Der Benutzername muss 3 bis 30 Zeichen lang sein (Buchstaben, Ziffern, . _ -)"),
            Triple(Triple("carla@example.com", "carla", "kurz"), R.id.password_layout,
                "Das Passwort muss mindestens 8 Zeichen mit Buchstaben und Ziffern haben"),
            Triple(Triple("anna@example.com", "carla", "Passwort123"), R.id.email_layout,
                "Diese E-Mail-Adresse ist bereits registriert"),
            Triple(Triple("carla@example.com", "anna", "Passwort123"), R.id.user_name_layout,
                "Dieser Benutzername ist bereits vergeben")
        )
        val layouts = listOf(R.id.email_layout, R.id.user_name_layout, R.id.password_layout)
        // For each case: send the three fields, wait for the named layout's error, compare it with
        // the expected text and require the other two layouts to be free of errors, so an error
        // left from the previous case would fail the check.
        for ((fields, errorLayout, message) in cases) {
            register(screen, fields.first, fields.second, fields.third)
            waitUntil { !layout(screen, errorLayout).error.isNullOrEmpty() }
            assertEquals(message, layout(screen, errorLayout).error.toString())
            for (other in layouts - errorLayout) assertTrue(layout(screen, other).error.isNullOrEmpty())
        }

        // Fresh, valid data registers: the flow returns to LoginEmailFragment and the latest toast
        // must be the verify_account string.
        register(screen, "carla@example.com", "carla", "Passwort123")
        waitUntil { currentLoginScreen(login) is LoginEmailFragment }
        assertEquals(login.getString(R.string.verify_account), ShadowToast.getTextOfLatestToast())
    }

    @Test fun forgotPasswordRequestsAResetShowsCheckMailsAndGoesBack() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(loginScreen<LoginEmailFragment>(login), R.id.forgot_btn)
        val screen = loginScreen<LoginEmailForgotFragment>(login)

        requestReset(screen, "anna-at-example.com")
        waitUntil { !layout(screen, R.id.textInputLayout).error.isNullOrEmpty() }
        assertEquals("Die E-Mail-Adresse ist ungültig", layout(screen, R.id.textInputLayout).error.toString())

        requestReset(screen, "anna@example.com")
        waitUntil { currentLoginScreen(login) is LoginEmailFragment }
        assertEquals(login.getString(R.string.check_mails), ShadowToast.getTextOfLatestToast())
    }

    @Test fun newPasswordScreenOpensFromForgotPassword() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(loginScreen<LoginEmailFragment>(login), R.id.forgot_btn)
        val forgot = loginScreen<LoginEmailForgotFragment>(login)

        // Navigates by the generated action directly instead of through a button on the forgot
        // screen.
        NavHostFragment.findNavController(forgot).navigate(LoginEmailForgotFragmentDirections.actionNewPassword())
        val screen = loginScreen<LoginNewPasswordFragment>(login)
        assertTrue(texts(screen.requireView()).contains("Neues Passwort festlegen"))
    }

    @Test fun withoutBackendLoginRegisterAndResetShowTheNetworkErrorText() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val networkError = login.getString(R.string.error_network)
        // Every request below goes to a stopped backend; each wait here passes 20000 to waitUntil
        // so the network error has time to appear.
        backend.stop()
        try {
            val loginScreen = loginScreen<LoginEmailFragment>(login)
            logIn(login, "anna@example.com", "Passwort123")
            waitUntil(20000) { texts(loginScreen.requireView()).contains(networkError) }
            assertTrue(loginScreen.requireView().findViewById<View>(R.id.login_btn).isEnabled)

            click(loginScreen, R.id.registration_btn)
            val registration = loginScreen<RegistrationEmailFragment>(login)
            register(registration, "carla@example.com", "carla", "Passwort123")
            waitUntil(20000) { texts(registration.requireView()).contains(networkError) }

            // Back from registration returns to the email login screen, from which the forgot
            // screen is opened.
            login.onBackPressed()
            click(loginScreen<LoginEmailFragment>(login), R.id.forgot_btn)
            val forgot = loginScreen<LoginEmailForgotFragment>(login)
            requestReset(forgot, "anna@example.com")
            waitUntil(20000) { texts(forgot.requireView()).contains(networkError) }
            assertFalse(login.isFinishing)
        } finally {
            // Starts a new server and reassigns backend so following tests have a running one;
            // being in finally, this also runs when an assertion above fails.
            backend = StandInServer.start()
        }
    }
}

/**
 * Starts MainActivity once the Remote Config fetch that the app's start began is in: only then
 * is the "login" feature on and the nav header follows the user.
 */
fun startMainActivity(intent: Intent? = null): ActivityController<MainActivity> {
    // Blocks up to 10000 for the fetch begun at app start and fails the check if it has not
    // finished; per the doc comment, only then does the header follow the user.
    check(FirebaseRemoteConfig.getInstance().awaitPendingFetches(10000))
    waitUntil { true }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/**
 * The label with id login in the drawer's first header view; the tests above expect "Anmelden"
 * when logged out and the user name or e-mail when logged in.
 */
fun headerLabel(main: MainActivity): TextView =
    main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(R.id.login)

fun clickHeader(main: MainActivity) {
    main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<View>(R.id.layout).performClick()
}

/** Clicks the nav header of a logged-out user and starts the LoginActivity it asks for. */
fun openLoginFromHeader(main: MainActivity): LoginActivity {
    clickHeader(main)
    // The click only requests the activity, which the shadow records; it is taken from there and
    // built with the same intent.
    val started = shadowOf(main).nextStartedActivity
    assertEquals(LoginActivity::class.java.name, started.component!!.className)
    return Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
}

/**
 * The fragment the login nav host currently shows; the !! fails at once if the host is missing,
 * while the result is null until a screen is attached.
 */
fun currentLoginScreen(login: LoginActivity): Fragment? =
    login.supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

inline fun <reified T : Fragment> loginScreen(login: LoginActivity): T {
    // Waits for both the screen type and its view, because the helpers below reach fields through
    // requireView.
    waitUntil { currentLoginScreen(login) is T && currentLoginScreen(login)!!.view != null }
    return currentLoginScreen(login) as T
}

/**
 * Always targets LoginEmailFragment, waiting for it first, so it also works right after the
 * activity starts or after returning to that screen.
 */
fun logIn(login: LoginActivity, email: String, password: String) {
    val screen = loginScreen<LoginEmailFragment>(login)
    type(screen, R.id.email_input, email)
    type(screen, R.id.pw_input, password)
    click(screen, R.id.login_btn)
}

private fun register(screen: Fragment, email: String, username: String, password: String) {
    type(screen, R.id.email_input, email)
    type(screen, R.id.user_name_input, username)
    type(screen, R.id.password_input, password)
    click(screen, R.id.register_btn)
}

private fun requestReset(screen: Fragment, email: String) {
    type(screen, R.id.email_input, email)
    click(screen, R.id.next_btn)
}

fun type(screen: Fragment, id: Int, text: String) = screen.requireView().findViewById<TextView>(id).setText(text)

/** Clicks an enabled button, as a user can. */
fun click(screen: Fragment, id: Int) {
    val button = screen.requireView().findViewById<View>(id)
    // A disabled button fails the test with this message instead of performClick quietly doing
    // nothing.
    assertTrue("button is disabled", button.isEnabled)
    button.performClick()
}

fun layout(screen: Fragment, id: Int): TextInputLayout = screen.requireView().findViewById(id)
