/*
 * Performs email registration for RegistrationEmailFragment: apply turns a DoRegistration input
 * into a Completable that calls IUserService.register. Progress, success and failure are posted to
 * a single action LiveData instead of travelling through the Completable. Errors in the stream are
 * posted as well and then swallowed by onErrorComplete, so they never reach the subscriber's
 * onError.
 */
package de.calbezo.urlaubsguru.user.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.net.exception.NetworkException
import de.calbezo.urlaubsguru.tracking.ITrackingService
import de.calbezo.urlaubsguru.user.IUserService
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import de.calbezo.urlaubsguru.view.components.IViewModel
import de.calbezo.urlaubsguru.view.components.SingleLiveEvent
import de.calbezo.urlaubsguru.view.components.ViewModelAction
import de.calbezo.urlaubsguru.view.components.ViewModelInput

import io.reactivex.Completable

class RegistrationEmailVM(
        private val userService: IUserService,
        private val tc: ITrackingService,
        private val resourceProvider: IResourceProvider
) : ViewModel(), IViewModel {
    companion object {
        @Deprecated("Use LoggingService instead")
        private const val TAG = "RegistrationEmailVM"
    }

    sealed class Input : ViewModelInput {
        class DoRegistration(val email: String, val pw: String, val userName: String) : Input()
    }

    sealed class Action : ViewModelAction {
        class Successful : Action()
        class InProgress : Action()
        class ShowError(val throwable: Throwable) : Action()
    }

    /**
     * Written only inside this class and exposed read-only as action.
     */
    private val mutableAction = SingleLiveEvent<ViewModelAction>()
    override val action: LiveData<ViewModelAction> = mutableAction

    override fun apply(viewModelInput: ViewModelInput): Completable {
        if (viewModelInput is Input.DoRegistration) {
            return registerUser(viewModelInput)
        }

        // Any other input does nothing and completes at once.
        return Completable.complete()
    }

    private fun registerUser(input: Input.DoRegistration): Completable {
        // Posted when apply is called, before anyone subscribes; postValue delivers on the main
        // thread, so the caller's thread does not matter.
        mutableAction.postValue(Action.InProgress())

        return userService.register(input.email, input.pw, input.userName)
            .flatMapCompletable {
                // A result holding an exception becomes ShowError; one without becomes Successful.
                it.exceptionOrNull()?.let { f ->
                    // a network error without status code means the server was not reached
                    val e = if (f is NetworkException && f.statusCode == null) {
                        NetworkException(
                            msg = resourceProvider.getString(R.string.error_network)
                        )
                    } else {
                        f
                    }

                    mutableAction.postValue(Action.ShowError(e))
                    // Completing normally here keeps the failure in the action stream and out of
                    // the Completable.
                    return@flatMapCompletable Completable.complete()
                }

                mutableAction.postValue(Action.Successful())

                return@flatMapCompletable Completable.complete()
            }.doOnError {
                // Reached when the stream fails outside the result; the fragment shows this
                // UnknownError in a snackbar.
                mutableAction.postValue(Action.ShowError(UnknownError(resourceProvider.getString(R.string.error_unknown))))
            }
            .onErrorComplete()
    }
}
