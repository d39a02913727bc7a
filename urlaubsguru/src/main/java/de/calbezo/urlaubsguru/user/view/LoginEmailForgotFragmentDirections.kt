/*
 * Gives argument-free NavDirections for the action_new_password navigation action; the class
 * itself cannot be instantiated.
 */
package de.calbezo.urlaubsguru.user.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.calbezo.urlaubsguru.R

class LoginEmailForgotFragmentDirections private constructor() {
    companion object {
        fun actionNewPassword(): NavDirections = ActionOnlyNavDirections(R.id.action_new_password)
    }
}
