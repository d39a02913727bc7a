/*
 * Logs in through the nav header, then clicks the header again from the open drawer and checks
 * that ProfileFragment shows the user's name and e-mail; the same header click that opened login
 * now opens the profile.
 */
package de.calbezo.urlaubsguru

import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import de.calbezo.urlaubsguru.user.view.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    @Test fun profileFromTheNavHeaderShowsTheLoggedInUser() {
        val main = startMainActivity().get()
        val login = openLoginFromHeader(main)
        logIn(login, "anna@example.com", "Passwort123")
        waitUntil { login.isFinishing && headerLabel(main).text.toString() == "anna" }

        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The false argument opens the drawer without animation.
        drawer.openDrawer(GravityCompat.START, false)
        clickHeader(main)
        // A lambda rather than a value, because the primary navigation fragment changes after the
        // header click and must be read again on each check.
        val current = {
            main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment
        }
        waitUntil { current() is ProfileFragment && current()!!.view != null }
        val profile = current()!!.requireView()
        assertEquals("anna", profile.findViewById<TextView>(R.id.username).text.toString())
        assertEquals("anna@example.com", profile.findViewById<TextView>(R.id.email).text.toString())
    }
}
