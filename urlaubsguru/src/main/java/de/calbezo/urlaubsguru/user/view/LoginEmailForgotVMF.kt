/*
 * Builds a LoginEmailForgotVM from HGApplication's userService and the IResourceProvider passed to
 * this factory.
 */
package de.calbezo.urlaubsguru.user.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.view.components.IResourceProvider

class LoginEmailForgotVMF(private val resourceProvider: IResourceProvider) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted, so every request yields a new LoginEmailForgotVM.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = LoginEmailForgotVM(
            HGApplication.userService,
            resourceProvider
    ) as T
}
