/*
 * Declares the remote user calls: profile lookup, login, registration and password reset. Each
 * call returns a Single that emits one Result wrapping that call's response data.
 */
package de.calbezo.urlaubsguru.user.net

import io.reactivex.Single

interface UserRemoteService {

    fun getProfile(request: ProfileRequest): Single<Result<ProfileData>>

    fun login(request: LoginRequest): Single<Result<LoginData>>

    fun register(request: RegistrationRequest): Single<Result<RegistrationData>>

    fun resetPassword(request: ResetPasswordRequest): Single<Result<ResetPasswordData>>

}
