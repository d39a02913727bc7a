/*
 * User account contract: every operation except logout returns a Single of Result<Unit>, and the
 * signed-in user is exposed as LiveData for observers.
 */
package de.calbezo.urlaubsguru.user

import androidx.lifecycle.LiveData

import de.calbezo.urlaubsguru.user.model.User

import io.reactivex.Single

interface IUserService {
    val currentUser: LiveData<User>

    fun login(email: String, password: String): Single<Result<Unit>>

    fun register(email: String, password: String, username: String): Single<Result<Unit>>
    fun fetchUserProfile(token: String): Single<Result<Unit>>
    fun logout()
    fun requestNewPassword(email: String): Single<Result<Unit>>
    fun participateRaffle(): Single<Result<Unit>>

}
