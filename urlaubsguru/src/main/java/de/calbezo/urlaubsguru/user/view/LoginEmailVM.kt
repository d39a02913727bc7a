/*
 * Runs the email login flow and reports it as actions on one LiveData. A Login input posts
 * InProgress, calls userService.login and, only if that result is a success, fetches the profile
 * with the stored token. Failures inside a Result become ShowError, with missing status codes
 * rewritten as a network error. Errors thrown by either stream become ShowError(UnknownError).
 * Successful is posted only after the profile fetch succeeds. Both chains end with
 * onErrorComplete, so a caller's Completable completes even when login fails.
 */
package de.calbezo.urlaubsguru.user.view

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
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

class LoginEmailVM(
        private val userService: IUserService,
        private val resourceProvider: IResourceProvider,
        private val sp: SharedPreferences
) : ViewModel(), IViewModel {

    private companion object {
        val TAG: String = LoginEmailVM::class.java.simpleName
    }

    /**
     * Login carries the raw field text. No validation happens here, so empty strings go straight
     * to the service.
     */
    sealed class Input {
        class Login(val email: String, val pw: String) : ViewModelInput
    }

    sealed class Action {
        class ShowError(val throwable: Throwable) : ViewModelAction
        class Successful() : ViewModelAction
        class InProgress() : ViewModelAction
    }

    /**
     * Kept private so that only this class posts actions, while action exposes the same object
     * read-only.
     */
    private val mutableAction: MutableLiveData<ViewModelAction> = SingleLiveEvent<ViewModelAction>()

    override val action: LiveData<ViewModelAction>
        get() = mutableAction

    /**
     * Unrecognised inputs do nothing and complete at once.
     */
    override fun apply(viewModelInput: ViewModelInput): Completable {
        return when (viewModelInput) {
            is Input.Login -> login(viewModelInput)
            else -> Completable.complete()
        }
    }

    private fun login(input: Input.Login): Completable {
        // Posted when apply is called, before the returned Completable is subscribed.
        mutableAction.postValue(Action.InProgress())
        return userService
                .login(input.email, input.pw)
                .flatMapCompletable { result ->
                    if (result.isFailure) {
                        // A failed Kotlin Result always holds an exception, so this never yields
                        // null here.
                        var throwable = result.exceptionOrNull()!!
                        // no status code means no response arrived, so report a network error
                        if (throwable is NetworkException && throwable.statusCode == null) {
                            throwable = NetworkException(
                                    null, null, resourceProvider.getString(R.string.error_network)
                            )
                        }
                        // The failure is reported as an action and the chain completes normally,
                        // so doOnError below is not reached for it.
                        mutableAction.postValue(Action.ShowError(throwable))
                        Completable.complete()
                    } else {
                        // The profile step runs only after a successful login, and its outcome
                        // decides what is posted next.
                        fetchProfile()
                    }
                }
                .doOnError { throwable ->
                    Log.v(TAG, "doOnError: ${throwable.localizedMessage}")
                    // Any thrown error, including one from fetchProfile, is replaced by a generic
                    // UnknownError. The original is only logged, and onErrorComplete then swallows
                    // it.
                    mutableAction.postValue(
                            Action.ShowError(
                                    throwable = UnknownError(
                                            resourceProvider.getString(
                                                    R.string.error_unknown
                                            )
                                    )
                            )
                    )
                }
                .onErrorComplete()
    }

    /**
     * The token is read from the "token" preference only when this is called, which happens after
     * login has succeeded. A missing key gives the empty default. Result failures are handled the
     * same way as in login.
     */
    private fun fetchProfile(): Completable = userService
            .fetchUserProfile(sp.getString("token", "")!!)
            .flatMapCompletable { result ->
                if (result.isFailure) {
                    var throwable = result.exceptionOrNull()!!
                    if (throwable is NetworkException && throwable.statusCode == null) {
                        throwable = NetworkException(
                                null, null, resourceProvider.getString(R.string.error_network)
                        )
                    }
                    mutableAction.postValue(Action.ShowError(throwable))
                    Completable.complete()
                } else {
                    // This is the only place Successful is posted.
                    mutableAction.postValue(Action.Successful())
                    Completable.complete()
                }
            }
            .doOnError { throwable ->
                throwable.printStackTrace()
                mutableAction.postValue(
                        Action.ShowError(
                                throwable = UnknownError(
                                        resourceProvider.getString(
                                                R.string.error_unknown
                                        )
                                )
                        )
                )
            }
            .onErrorComplete()

    /**
     * The activity is passed in per call, so the view model keeps no reference to it.
     */
    fun close(activity: Activity) {
        activity.finish()
    }
}
