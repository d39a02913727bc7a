/*
 * Turns a password-reset request into a Completable over the user service and reports each outcome
 * by posting actions to a LiveData that the view observes. A request first posts InProgress, then
 * Successful or ShowError depending on the service's Result. Any error raised by the stream itself
 * is reported as ShowError with an UnknownError and then swallowed, so callers see completion
 * rather than an error.
 */
package de.calbezo.urlaubsguru.user.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.net.exception.NetworkException
import de.calbezo.urlaubsguru.user.IUserService
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import de.calbezo.urlaubsguru.view.components.IViewModel
import de.calbezo.urlaubsguru.view.components.SingleLiveEvent
import de.calbezo.urlaubsguru.view.components.ViewModelAction
import de.calbezo.urlaubsguru.view.components.ViewModelInput
import io.reactivex.Completable

class LoginEmailForgotVM(private val userService: IUserService,
                         private val resourceProvider: IResourceProvider) : ViewModel(), IViewModel {

    private companion object {
        private val TAG = LoginEmailForgotVM::class.java.simpleName
    }

    /**
     * Written through postValue, so the service callbacks may run off the main thread.
     */
    private val mutableAction: MutableLiveData<ViewModelAction> = SingleLiveEvent()
    override val action: LiveData<ViewModelAction>
        get() = mutableAction

    /**
     * Inputs other than RequestPassword complete immediately without posting any action.
     */
    override fun apply(viewModelInput: ViewModelInput): Completable {
        return when (viewModelInput) {
            is Input.RequestPassword -> this.requestPassword(viewModelInput)
            else -> Completable.complete()
        }
    }

    private fun requestPassword(input: Input.RequestPassword): Completable {
        mutableAction.postValue(Action.InProgress())
        return userService.requestNewPassword(input.email)
                .flatMapCompletable {
                    it.onFailure { throwable ->
                        mutableAction.postValue(Action.ShowError(when (throwable) {
                            is NetworkException -> when (throwable.statusCode) {
                                // A NetworkException with no status code is replaced by one
                                // carrying the generic network error text; one with a code, for
                                // example 400, is passed through unchanged.
                                null -> NetworkException(msg = resourceProvider.getString(R.string.error_network))
                                else -> throwable
                            }
                            else -> throwable
                        }))
                        // onFailure is inline, so this returns from the flatMapCompletable lambda
                        // and skips posting Successful.
                        return@flatMapCompletable Completable.complete()
                    }
                    mutableAction.postValue(Action.Successful())
                    Completable.complete()
                }.doOnError {
                    mutableAction.postValue(Action.ShowError(UnknownError(resourceProvider.getString(R.string.error_unknown))))
                }.onErrorComplete()
    }

    sealed class Input : ViewModelInput {
        class RequestPassword(val email: String) : Input()
    }

    sealed class Action : ViewModelAction {
        class Successful : Action()
        class InProgress : ViewModelAction
        class ShowError(val throwable: Throwable) : Action()
    }
}
