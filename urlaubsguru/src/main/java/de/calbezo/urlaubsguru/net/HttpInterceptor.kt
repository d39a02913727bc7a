/*
 * Sits in every HTTP call: a 204 reply becomes a Network204Exception, and a 240 reply is replaced
 * by an empty item list; other responses pass through unchanged.
 */
package de.calbezo.urlaubsguru.net

import de.calbezo.urlaubsguru.net.exception.Network204Exception

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class HttpInterceptor : Interceptor {

    @Throws(Network204Exception::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request.newBuilder().build())
        // Only exact codes match, so 200 or 201 reach the plain return below.
        if (response.code == 204) {
            throw Network204Exception()
        } else if (response.code == 240) {
            // Status 240 is answered with an empty item list; the original body is closed.
            response.close()
            return response.newBuilder()
                .body("{items: []}".toResponseBody("application/json".toMediaType()))
                .build()
        }
        return response
    }
}
