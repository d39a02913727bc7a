/*
 * Runs the user GraphQL operations for register, login, profile fetch and password reset through
 * HGApolloClient, and wraps each reply in a Result inside a Single. Each public method sends its
 * operation for the request's region. In map it first asks checkGqlErrors for an exception and
 * returns Result.failure if there is one. Otherwise it hands the response to the matching private
 * parse function. Errors raised upstream, including those thrown while parsing, reach
 * onErrorReturn and become Result.failure through generateException, so callers get failures as
 * values.
 */
package de.calbezo.urlaubsguru.user.net

import android.util.Log

import com.apollographql.apollo.api.Response

import de.calbezo.urlaubsguru.GetProfileQuery
import de.calbezo.urlaubsguru.LoginUserMutation
import de.calbezo.urlaubsguru.RegisterUserMutation
import de.calbezo.urlaubsguru.ResetPasswordMutation
import de.calbezo.urlaubsguru.net.gql.HGApolloClient

import io.reactivex.Single

class GQLUserRemoteService(private val client: HGApolloClient) : UserRemoteService {

    override fun register(request: RegistrationRequest): Single<Result<RegistrationData>> = client.rxMutate(
        request.region,
        RegisterUserMutation(request.email, request.username, request.pw)
    )
        .map {
            // GraphQL errors are checked before parsing, so a reply carrying errors yields that
            // exception instead of being cast and read.
            val exception = HGApolloClient.checkGqlErrors(it)
            if (exception != null) return@map Result.failure(exception)
            Result.success(parseRegistration(it))
        }
        .onErrorReturn {
            // Any error from the mutation or thrown inside map, such as a failed cast or a !! in
            // the parser, becomes a failed Result here.
            Result.failure(HGApolloClient.generateException(it))
        }

    @Suppress("TooGenericExceptionCaught")
    override fun login(request: LoginRequest): Single<Result<LoginData>> = client.rxMutate(
        request.region,
        LoginUserMutation(request.email, request.password)
    ).map {
        // The response carries the auth token, so its content is not logged
        Log.v(TAG, "MAP RESPONSE")
        val exception = HGApolloClient.checkGqlErrors(it)
        if (exception != null) return@map Result.failure(exception)

        Result.success(parseLogin(it))
    }.onErrorReturn {
        // Only the error message is logged, not the response.
        Log.v(TAG, "onErrorReturn: ${it.message}")
        Result.failure(HGApolloClient.generateException(it))
    }

    /**
     * Unlike the mutations, this query also passes request.token to the client.
     */
    override fun getProfile(request: ProfileRequest): Single<Result<ProfileData>> = client.rxQuery(
        request.region,
        GetProfileQuery(),
        request.token
    ).firstOrError()
        .map {
            val exception = HGApolloClient.checkGqlErrors(it)
            if (exception != null) return@map Result.failure(exception)
            Result.success(parseProfile(it))
        }
        .onErrorReturn {
            Result.failure(HGApolloClient.generateException(it))
        }

    override fun resetPassword(request: ResetPasswordRequest): Single<Result<ResetPasswordData>> = client.rxMutate(
        request.region,
        ResetPasswordMutation(request.browser, request.os, request.email)
    ).map {
        val exception = HGApolloClient.checkGqlErrors(it)
        if (exception != null) return@map Result.failure(exception)
        Result.success(parseResetPassword(it))
    }.onErrorReturn {
        Result.failure(HGApolloClient.generateException(it))
    }

    private fun parseLogin(response: Response<*>): LoginData {
        // The cast throws if data() is null or of another type, and getProfile-style onErrorReturn
        // handling in the caller turns that into a failure.
        val data = response.data() as LoginUserMutation.Data
        val token = data.authLocal().token()
        val activatedAt = data.authLocal().activatedAt()
        // A null activatedAt stays null; otherwise its time value becomes the Long.
        return LoginData(token, activatedAt?.time)
    }

    private fun parseProfile(response: Response<*>): ProfileData {
        val data = response.data() as GetProfileQuery.Data
        val id = data.me().id()
        val email  = data.me().email()
        val username = data.me().username()
        // username!! throws when the profile has no username, which ends up as a failed Result.
        return ProfileData(id, email, username!!)
    }

    private fun parseRegistration(response: Response<*>): RegistrationData {
        val data = response.data() as RegisterUserMutation.Data
        // register()!! throws on a null register field, which becomes a failed Result.
        val id = data.register()!!.id()
        return RegistrationData(id)
    }

    private fun parseResetPassword(response: Response<*>): ResetPasswordData {
        val data = response.data() as ResetPasswordMutation.Data
        val success = data.resetPassword()
        return ResetPasswordData(success)
    }

    private companion object {
        /**
         * Tag used by the verbose log calls in login.
         */
        val TAG: String = GQLUserRemoteService::class.java.simpleName
    }

}
