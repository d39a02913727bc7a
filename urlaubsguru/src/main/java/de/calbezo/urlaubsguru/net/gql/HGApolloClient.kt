/*
 * Builds one Apollo GraphQL client on an OkHttp client whose interceptors stamp locale and
 * bearer-token headers onto each request, log it, and carry a 204 signal out as an IOException.
 * rxQuery and rxMutate first store the region and token in fields that the header interceptor
 * reads when the request runs, then return Rx streams for the call. The companion helpers map
 * Apollo transport exceptions and GraphQL error payloads onto NetworkException, so callers handle
 * one error type.
 */
package de.calbezo.urlaubsguru.net.gql

import android.content.ContentValues.TAG
import android.util.Log

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloMutationCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.rx2.Rx2Apollo

import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.net.HttpInterceptor
import de.calbezo.urlaubsguru.net.RemoteServiceFactory
import de.calbezo.urlaubsguru.net.exception.Network204Exception
import de.calbezo.urlaubsguru.net.exception.NetworkException
import de.calbezo.urlaubsguru.type.CustomType

import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

class HGApolloClient(gqlUrl: String) {

    companion object {
        /**
         * HTTP-level failures become a NetworkException carrying the status code, a request that
         * got no response one without, and a 204 the Network204Exception. Any other throwable is
         * returned unchanged.
         */
        fun generateException(throwable: Throwable): Throwable {
            return if (throwable is ApolloHttpException) {
                Log.v(TAG, "THROWABLE IS APOLLOHTTPEXCEPTION")
                val errorCode = throwable.code()

                NetworkException(errorCode, throwable = throwable)
            } else if (throwable is ApolloNetworkException) {
                // The 204 signal sits two causes deep: the interceptor below wraps it in an
                // IOException, and the Apollo network exception carries that. Any other network
                // failure becomes a NetworkException without a code.
                throwable.cause?.cause as? Network204Exception ?: NetworkException(throwable = throwable)
            } else {
                Log.v(TAG, "ASSIGN THROWABLE TO EXCEPTION")
                throwable
            }
        }

        // The server packs status code, message and error code into the GraphQL error message text.
        fun checkGqlErrors(response: Response<*>): Throwable? {
            Log.d(TAG, "checkGqlErrors")
            return if (response.hasErrors()) {
                Log.d(TAG, "hasErrors")
                // Only the first error is read. For "{statusCode=404, error={message=Not found,
                // errorCode=E1}}" the three cuts below yield "404", "Not found" and "E1".
                val errorMessage = response.errors().first().message()
                Log.d(TAG, "message: $errorMessage")
                try {
                    val statusCode =
                        errorMessage!!.substringAfter("{statusCode=").substringBefore(", error={")
                    val errorServerMessage =
                        errorMessage.substringAfter("error={message=").substringBefore(", errorCode=")
                    val serverErrorCode = errorMessage.substringAfter("errorCode=").substringBefore("}")
                    Log.d(TAG, statusCode)
                    Log.d(TAG, errorServerMessage)
                    Log.d(TAG, serverErrorCode)
                    NetworkException(
                        statusCode.toInt(),
                        serverErrorCode,
                        errorServerMessage
                    )
                } catch (ex: Exception) {
                    // A missing delimiter makes substringAfter return the whole text, so toInt
                    // fails and lands here, as does a null message. The result is then a
                    // NetworkException with every field null.
                    Log.d(TAG, "EXCEPTION: $ex")
                    NetworkException(null, null, null)
                }

            } else {
                null
            }
        }
    }

    private val headerInterceptor = HeaderInterceptor()
    private val httpInterceptor = HttpInterceptor()

    /**
     * OkHttp runs application interceptors in the order they are added, so the logger already sees
     * the headers set just before it, and the 204 wrapper runs last.
     */
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .addInterceptor(RemoteServiceFactory.loggingInterceptor)
        // OkHttp hands only IOExceptions to Apollo, so the 204 signal travels as the cause of one.
        .addInterceptor { chain ->
            try {
                httpInterceptor.intercept(chain)
            } catch (e: Network204Exception) {
                throw IOException(e)
            }
        }
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Every query and mutation goes through the OkHttp client above, and DATETIME scalars are
     * decoded by CustomDateAdapter.
     */
    private val apolloClient = ApolloClient.builder()
        .serverUrl(gqlUrl)
        .okHttpClient(httpClient)
        .addCustomTypeAdapter(CustomType.DATETIME, CustomDateAdapter())
        .build()

    /**
     * These fields are shared by all calls and are read when a request executes, not when it is
     * created. Overlapping calls with different regions therefore send whichever region was stored
     * last.
     */
    private lateinit var region: Region
    private var authToken: String? = null

    private inner class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val original = chain.request()
            val newRequest = original.newBuilder()
                .header("x-locale", region.country)
                .header("Authorization", "Bearer $authToken")
                .build()

            return chain.proceed(newRequest)
        }
    }

    fun <D : Operation.Data, T, V : Operation.Variables> rxQuery(
        region: Region,
        query: Query<D, T, V>,
        authToken: String? = null
    ): Observable<Response<T>> {
        this.region = region
        // A null token leaves the earlier one in place, so a token persists into later calls that
        // omit it.
        authToken?.let { this.authToken = authToken }
        return Rx2Apollo.from(apolloClient.query(query))
    }

    fun <D : Operation.Data, T, V : Operation.Variables> rxMutate(
        region: Region,
        mutation: Mutation<D, T, V>,
        authToken: String? = null,
        configure: ApolloMutationCall<T>.() -> ApolloMutationCall<T> = { this }
    ): Single<Response<T>> {
        this.region = region
        authToken?.let { this.authToken = authToken }
        // singleOrError turns the stream into a Single that fails if Apollo emits no response or
        // more than one.
        return Rx2Apollo.from(apolloClient.mutate(mutation).configure())
            .singleOrError()
    }

}
