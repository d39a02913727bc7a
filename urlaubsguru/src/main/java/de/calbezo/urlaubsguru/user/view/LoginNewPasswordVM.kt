/*
 * Empty view model that LoginNewPasswordFragment obtains; it holds no state.
 */
package de.calbezo.urlaubsguru.user.view

import androidx.lifecycle.ViewModel

class LoginNewPasswordVM : ViewModel() {}
