/*
 * Keeps the logged-in user as LiveData backed by SharedPreferences, and turns each remote call's
 * Result into a Result<Unit>. Failures travel inside a successful Single, so subscribers must
 * check the Result rather than rely on onError. login writes the token and email and publishes a
 * User, fetchUserProfile adds the username, and logout wipes both prefs and the value.
 * participateRaffle reads the stored token, so a login must have completed first.
 */
package de.calbezo.urlaubsguru.user

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.calbezo.urlaubsguru.net.exception.EmailNotVerifiedException
import de.calbezo.urlaubsguru.raffle.net.ParticipateRequest
import de.calbezo.urlaubsguru.raffle.net.RaffleDS
import de.calbezo.urlaubsguru.settings.ISettingsService
import de.calbezo.urlaubsguru.tracking.ITrackingService
import de.calbezo.urlaubsguru.user.model.User
import de.calbezo.urlaubsguru.user.net.GQLUserRemoteService
import de.calbezo.urlaubsguru.user.net.LoginRequest
import de.calbezo.urlaubsguru.user.net.ProfileRequest
import de.calbezo.urlaubsguru.user.net.RegistrationRequest
import de.calbezo.urlaubsguru.user.net.ResetPasswordRequest

import io.reactivex.Single

/**
 * Token, email and username persist in sp and are restored on construction; every request carries
 * the selected region.
 */
class UserService(
    private val remoteService: GQLUserRemoteService,
    private val raffleDs: RaffleDS,
    private val tc: ITrackingService,
    private val sp: SharedPreferences,
    private val settingsService: ISettingsService
) : IUserService {
    override fun logout() {
        // Clears the whole prefs file, so the next construction starts logged out.
        sp.edit().clear().apply()
        // setValue updates currentUser at once and, as LiveData requires, must run on the main
        // thread; login and fetchUserProfile use postValue instead.
        userSubject.value = null
    }

    override fun requestNewPassword(email: String): Single<Result<Unit>> {
        return remoteService.resetPassword(
            ResetPasswordRequest(
                settingsService.getSelectedRegion(),
                email
            )
        ).flatMap { res ->
            if (res.isFailure) {
                // A remote failure is rewrapped as Result.failure; the returned Single itself
                // still succeeds.
                return@flatMap Single.just(Result.failure<Unit>(res.exceptionOrNull()!!))
            } else {
                // The success payload is dropped; callers only learn that the request went
                // through.
                return@flatMap Single.just(Result.success(Unit))
            }
        }
    }

    override fun participateRaffle(): Single<Result<Unit>> {
        // Before login or after logout no token is stored, so the !! throws NullPointerException
        // here, synchronously, rather than yielding a failed Result.
        val request = ParticipateRequest(settingsService.getSelectedRegion(), sp.getString("token", null)!!)
        // res.map { } keeps a failure as it is and replaces any success value with Unit.
        return raffleDs.participate(request).map { res -> res.map { } }
    }

    /**
     * Keep this above the init block: initializers run top to bottom, and init writes to it.
     */
    private val userSubject: MutableLiveData<User> = MutableLiveData()
    override val currentUser: LiveData<User>
        get() = userSubject

    override fun register(
        email: String,
        password: String,
        username: String
    ): Single<Result<Unit>> {
        // The region is the last argument here, but the first in the login, profile and reset
        // requests.
        val registrationRequest =
            RegistrationRequest(email, password, username, settingsService.getSelectedRegion())
        // A successful registration writes no prefs and publishes no user; only login and
        // fetchUserProfile change currentUser.
        return remoteService.register(registrationRequest).flatMap { res ->
            if (res.isFailure) {
                Single.just(Result.failure<Unit>(res.exceptionOrNull()!!))
            } else {
                Single.just(Result.success(Unit))
            }
        }
    }

    override fun login(email: String, password: String): Single<Result<Unit>> {

        val loginRequest =
            LoginRequest(settingsService.getSelectedRegion(), email, password)
        return remoteService.login(loginRequest).flatMap { res ->
            if (res.isFailure) {
                return@flatMap Single.just(Result.failure<Unit>(res.exceptionOrNull()!!))
            } else {
                // getOrThrow cannot throw here, because the failure case has already returned
                // above.
                val loginResponse = res.getOrThrow()

                // A login without activatedAt is rejected before anything is stored, so unverified
                // accounts never get a session.
                if (loginResponse.activatedAt == null) {
                    Log.e(TAG, "Send EmailNotVerifiedException")
                    return@flatMap Single.just(
                        Result.failure<Unit>(
                            EmailNotVerifiedException(
                                email
                            )
                        )
                    )
                }

                // Saved before publishing so that init restores the same session after a restart.
                val edit = this.sp.edit()
                // apply writes asynchronously; a username saved by an earlier fetchUserProfile is
                // left in place.
                edit.putString("token", loginResponse.token)
                edit.putString("email", email)
                edit.apply()
                // postValue hands the value to the main thread later, so currentUser may still
                // show the old value when the returned Single succeeds. The new User has no
                // username until fetchUserProfile runs.
                userSubject.postValue(
                    User(
                        token = loginResponse.token,
                        email = email,
                        activatedAt = loginResponse.activatedAt
                    )
                )


                return@flatMap Single.just(Result.success(Unit))
            }
        }
    }

    override fun fetchUserProfile(token: String): Single<Result<Unit>> {
        val profileRequest = ProfileRequest(settingsService.getSelectedRegion(), token)
        return remoteService.getProfile(profileRequest).flatMap { res ->
            if (res.isFailure) {
                Single.just(Result.failure<Unit>(res.exceptionOrNull()!!))
            } else {
                val user = res.getOrThrow()
                // Only username is persisted here; the token kept is the one passed in, and the
                // published user has no activatedAt.
                this.sp.edit().putString("username", user.username).apply()
                // The published email is the profile's, while prefs keep the email given at login,
                // which init restores later.
                userSubject.postValue(
                    User(
                        token = token,
                        email = user.email,
                        username = user.username
                    )
                )
                Single.just(Result.success(Unit))
            }
        }
    }

    private companion object {
        /**
         * Used only for the log line in login.
         */
        val TAG: String = UserService::class.java.simpleName
    }

    init {
        // Load user
        val token = this.sp.getString("token", null)
        val email = this.sp.getString("email", null)
        val username = this.sp.getString("username", null)
        // Restores the session without a network call; activatedAt is not persisted, so a restored
        // User always lacks it. Example: prefs with token=t, email=e and no username give
        // User(token=t, email=e, username=null).
        if (token == null) {
            userSubject.value = null
        } else {
            // email!! assumes a stored token has an email beside it; login writes the two together
            // and logout clears them together.
            this.userSubject.value = User(token = token, email = email!!, username = username)
        }
    }
}
