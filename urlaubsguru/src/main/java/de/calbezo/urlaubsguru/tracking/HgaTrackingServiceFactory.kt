/*
 * Wraps Firebase, Crashlytics and Facebook tracking clients in one HgaTrackingService, creating
 * new client objects on every call.
 */
package de.calbezo.urlaubsguru.tracking

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

class HgaTrackingServiceFactory {
    companion object {

        /**
         * Callable as HgaTrackingServiceFactory.create(context) without an instance; only the
         * Facebook client is built without the context.
         */
        fun create(context: Context): HgaTrackingService {
            // Builds the client list handed to HgaTrackingService; Firebase uses the process-wide
            // instance from FirebaseAnalytics.getInstance.
            val trackingClients = listOf(
                FirebaseTrackingClient(
                    context = context,
                    firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                ),
                CrashlyticsTrackingClient(context),
                FacebookTrackingClient()
            )

            return HgaTrackingService(trackingClients)
        }

    }
}
