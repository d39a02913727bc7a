/*
 * Wraps two navigation action ids as NavDirections with no arguments, for the fragment's
 * registration and forgot-password buttons. The private constructor leaves the companion functions
 * as the only entry point.
 */
package de.calbezo.urlaubsguru.user.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.calbezo.urlaubsguru.R

class LoginEmailFragmentDirections private constructor() {
    companion object {
        fun actionLoginEmailNavTargetToRegistrationEmailNavTarget(): NavDirections =
                ActionOnlyNavDirections(R.id.action_login_email_nav_target_to_registration_email_nav_target)

        fun actionLoginEmailNavTargetToLoginEmailForgot(): NavDirections =
                ActionOnlyNavDirections(R.id.action_login_email_nav_target_to_loginEmailForgot)
    }
}
