/*
 * Receives Firebase pushes and parses each one with JsonConverter. The result goes to a newly
 * created NotificationService, and parse failures are reported to the app's tracking service
 * instead of propagating.
 */
package de.calbezo.urlaubsguru.push

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.exceptions.ParserException

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private companion object {
        private const val TAG = "MyFirebaseMessagingService"
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "onNewToken: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Only ParserException is caught. Building a new NotificationService per message runs its
        // channel setup again each time.
        try {
            val pushMessage =
                JsonConverter.parsePushMessage(remoteMessage)
            NotificationService(
                this.applicationContext
            ).handle(pushMessage)
        } catch (e: ParserException) {
            HGApplication.trackingService.trackError(e)
        }
    }
}
