/*
 * Fills the navigation drawer header from the current user. The constructor binds the first header
 * view of nav_view, then either wires up the login entry when the LOGIN feature flag is on or logs
 * the user out when it is off.
 */
package de.calbezo.urlaubsguru.view

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationView
import de.calbezo.urlaubsguru.MainActivity
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.NavHeaderMainBinding
import de.calbezo.urlaubsguru.feature_toggle.FeatureFlag
import de.calbezo.urlaubsguru.feature_toggle.RuntimeBehavior
import de.calbezo.urlaubsguru.user.IUserService
import de.calbezo.urlaubsguru.user.model.User
import de.calbezo.urlaubsguru.user.view.LoginActivity

class NavbarHeaderController(
    val activity: MainActivity,
    val userService: IUserService,
    val navController: NavController
) {
    private val binding: NavHeaderMainBinding

    init {
        val navigationView: NavigationView = activity.findViewById(R.id.nav_view)
        binding = NavHeaderMainBinding.bind(navigationView.getHeaderView(0))
        if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.LOGIN)) {
            enableLogin()
        } else {
            userService.logout()
        }
    }

    private fun enableLogin() {
        val layout: DrawerLayout = activity.findViewById(R.id.drawer_layout)
        binding.login.visibility = View.VISIBLE
        // Observing with the activity as lifecycle owner stops updates once it is destroyed; each
        // emission replaces the header's click listener, so only the latest state's action runs.
        userService.currentUser.observe(activity, Observer<User?> {
            // Signed out: the header shows the sign-in text, and a tap opens LoginActivity.
            if (it == null) {
                binding.login.visibility = View.VISIBLE
                binding.login.setText(R.string.sign_in)
                binding.layout.setOnClickListener {
                    LoginActivity.show(activity)
                }
            } else {
                // Signed in: a tap closes the drawer from the start edge before navigating to the
                // profile destination.
                binding.layout.setOnClickListener {
                    layout.closeDrawer(GravityCompat.START)
                    navController.navigate(R.id.toProfile)
                }
                // The email is shown when the username is null or empty.
                if (!it.username.isNullOrEmpty()) {
                    binding.login.text = it.username
                } else {
                    binding.login.text = it.email
                }
            }
        })
    }

    private companion object {
        private val TAG = NavbarHeaderController::class.java.simpleName
    }
}
