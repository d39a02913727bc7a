/*
 * Shared network setup: one Gson with the deal, tag id and filter adapters, an OkHttp client with
 * logging and status handling, and GraphQL clients.
 */
package de.calbezo.urlaubsguru.net

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.Filter
import de.calbezo.urlaubsguru.model.TagId
import de.calbezo.urlaubsguru.net.gql.HGApolloClient

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class RemoteServiceFactory {

    companion object {

        /**
         * Deal dates are parsed by DealDeserializer's own Gson, so this date pattern applies to
         * the other types.
         */
        val gson: Gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapter(Deal::class.java, DealDeserializer())
            .registerTypeAdapter(TagId::class.java, TagIdDeserializer())
            .registerTypeAdapter(Filter::class.java, FilterDeserializer())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssz")
            .create()

        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
            .apply {
                // BASIC logs only the request and response lines, not headers or bodies.
                level = HttpLoggingInterceptor.Level.BASIC
            }

        private fun createHttpClient(): OkHttpClient {
            val httpInterceptor = HttpInterceptor()
            // Logging is added first, so it wraps HttpInterceptor and logs the response after the
            // 240 rewrite.
            return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(httpInterceptor)
                .build()
        }

        fun createGQLClient(gqlUrl: String): HGApolloClient = HGApolloClient(gqlUrl)

        /**
         * Reads the endpoint from the url_gql string resource.
         */
        fun createGQLClient(context: Context) =
            createGQLClient(context.getString(R.string.url_gql))

    }
}
