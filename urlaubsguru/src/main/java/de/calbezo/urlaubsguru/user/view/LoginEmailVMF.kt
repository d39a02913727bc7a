/*
 * Supplies LoginEmailVM to ViewModelProvider, combining the application-wide userService with the
 * resource provider and preferences passed in. It ignores modelClass and casts unchecked, so any
 * requested class receives a LoginEmailVM.
 */
package de.calbezo.urlaubsguru.user.view

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.view.components.IResourceProvider

class LoginEmailVMF (
        private val resourceProvider: IResourceProvider,
        val sp: SharedPreferences
): ViewModelProvider.Factory{
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = LoginEmailVM(
            HGApplication.userService,
            resourceProvider,
            sp
    ) as T
}
