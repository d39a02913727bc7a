/*
 * Opens every destination of MainActivity's nav host and of LoginActivity's login nav host through
 * its NavController and waits until the expected fragment is shown with its view. The ids are
 * navigated in sequence on one activity each, so every navigate starts from the screen the
 * previous one left, and each action id has to be valid from there.
 */
package de.calbezo.urlaubsguru

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.user.view.LoginActivity
import de.calbezo.urlaubsguru.user.view.LoginEmailForgotFragment
import de.calbezo.urlaubsguru.user.view.LoginEmailFragment
import de.calbezo.urlaubsguru.user.view.LoginNewPasswordFragment
import de.calbezo.urlaubsguru.user.view.ProfileFragment
import de.calbezo.urlaubsguru.user.view.RegistrationEmailFragment
import de.calbezo.urlaubsguru.view.DealFilterFragment
import de.calbezo.urlaubsguru.view.DealSearchFragment
import de.calbezo.urlaubsguru.view.FavoritesDealStreamFragment
import de.calbezo.urlaubsguru.view.corona.CoronaFragment
import de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
import de.calbezo.urlaubsguru.view.raffle.RaffleFragment
import de.calbezo.urlaubsguru.view.settings.DataProtectionFragment
import de.calbezo.urlaubsguru.view.settings.ImprintFragment
import de.calbezo.urlaubsguru.view.settings.SettingsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

/** Every destination of both navigation graphs opens with its screen's binding inflated. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest : AppTest() {
    /**
     * Navigates host's controller to id with args, then waits until the host's child fragment
     * manager has a primary navigation fragment that is an instance of screen and has a created
     * view; a destination that never inflates leaves the wait unmet.
     */
    private fun opens(activity: FragmentActivity, host: Int, id: Int, screen: KClass<out Fragment>, args: Bundle? = null) {
        Navigation.findNavController(activity, host).navigate(id, args)
        waitUntil {
            val shown = activity.supportFragmentManager.findFragmentById(host)!!.childFragmentManager.primaryNavigationFragment
            screen.isInstance(shown) && shown!!.view != null
        }
    }

    @Test fun everyDestinationOfBothGraphsOpens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = R.id.nav_host_fragment
        opens(main, host, R.id.raffle_nav_target, RaffleFragment::class)
        opens(main, host, R.id.favorites_nav_target, FavoritesDealStreamFragment::class)
        opens(main, host, R.id.search_nav_target, DealSearchFragment::class)
        opens(main, host, R.id.corona_nav_target, CoronaFragment::class)
        opens(main, host, R.id.settings_nav_target, SettingsFragment::class)
        opens(main, host, R.id.imprint_fragment_nav_target, ImprintFragment::class)
        opens(main, host, R.id.data_protection_fragment_nav_target, DataProtectionFragment::class)
        // The detail destination is given its "dealId" argument as a serializable Deal.DealId.
        opens(main, host, R.id.toDetail, DealDetailFragmentNative::class, Bundle().apply { putSerializable("dealId", Deal.DealId("1002")) })
        opens(main, host, R.id.toProfile, ProfileFragment::class)
        opens(main, host, R.id.action_global_dealFilterFragment, DealFilterFragment::class)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val loginHost = R.id.login_nav_host_fragment
        opens(login, loginHost, R.id.login_email_nav_target, LoginEmailFragment::class)
        opens(login, loginHost, R.id.action_login_email_nav_target_to_registration_email_nav_target, RegistrationEmailFragment::class)
        // The email screen is opened again between the registration and forgot actions, so both
        // actions are taken from it.
        opens(login, loginHost, R.id.login_email_nav_target, LoginEmailFragment::class)
        opens(login, loginHost, R.id.action_login_email_nav_target_to_loginEmailForgot, LoginEmailForgotFragment::class)
        // Taken from the forgot screen, as newPasswordScreenOpensFromForgotPassword does through
        // its generated directions.
        opens(login, loginHost, R.id.action_new_password, LoginNewPasswordFragment::class)
    }
}
