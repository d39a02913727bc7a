/*
 * Shows a push message as a system notification. Construction registers the channels from
 * NotificationChannels, and each call to handle builds and posts one notification. Tapping it
 * opens MainActivity with the deal id, or opens the deal filter screen through the navigation
 * graph when there is no deal id. Dismissing it starts BackgroundTrackingService. The
 * NotificationManager defaults to the system service but can also be passed in.
 */
package de.calbezo.urlaubsguru.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import de.calbezo.urlaubsguru.MainActivity
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.PushMessage
import de.calbezo.urlaubsguru.tracking.BackgroundTrackingService
import java.util.UUID

class NotificationService(
    private val context: Context,
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
) : INotificationService {

    companion object {
        private const val TAG = "NotificationService"
    }

    /**
     * This runs on every construction, so on API 26 and above the channels exist before handle
     * posts to them.
     */
    init {
        createNotificationChannels(
            listOf(NotificationChannels.GENERAL)
        )
    }

    override fun handle(pushMessage: PushMessage) {
        Log.d(TAG, "-> handle(pushMessage: $pushMessage)")

        // A random int is drawn per call, so every post gets a new id and never replaces an
        // earlier notification. The same id also keys the delete intent below.
        val notificationId = UUID.randomUUID().hashCode()

        // Started when the user dismisses the notification; the dealId extra is added only for
        // deal pushes. The notification id as request code gives each post its own delete intent.
        val trackingDestination = Intent().apply {
            setClass(context, BackgroundTrackingService::class.java)
            pushMessage.dealId?.let {
                putExtra("dealId", it.id)
            }
        }

        // The channel id is the channel_general string, which matches GENERAL's channelId. High
        // priority is what devices before Android O use in place of channel importance.
        val notification = NotificationCompat
            .Builder(context, context.getString(R.string.channel_general))
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(pushMessage.title)
            .setContentText(pushMessage.body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(buildPendingIntentFromNavigation(pushMessage.dealId))
            .setDeleteIntent(
                PendingIntent.getService(
                    context,
                    notificationId,
                    trackingDestination,
                    0
                )
            )
            .setAutoCancel(true)
            .build()

        notificationManager.notify(notificationId, notification)
    }

    private fun createNotificationChannels(channels: List<NotificationChannels>) {
        // Channels exist only from API 26 (O); below that the loop is skipped and the settings go
        // unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (channel in channels) {
                val notificationSettings = channel.notificationSettings
                val channelId = context.resources.getString(channel.channelId)
                val channelName = context.resources.getString(channel.channelName)
                val channelDescription = context.resources.getString(channel.channelDescription)
                val importance = channel.importance

                // Once a channel exists on the device, the user controls its importance and
                // settings, so later changes here do not alter it.
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                notificationChannel.description = channelDescription
                notificationChannel.enableVibration(notificationSettings.vibration)
                notificationChannel.enableLights(notificationSettings.lights)
                notificationChannel.lightColor = notificationSettings.lightColor
                notificationChannel.setBypassDnd(notificationSettings.bypassDnd)
                notificationChannel.lockscreenVisibility = notificationSettings.lockscreenVisibility
                notificationChannel.setShowBadge(notificationSettings.showBadge)

                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * Picks the tap target. It is an explicit MainActivity intent carrying the deal id, or a deep
     * link to main_graph's deal filter destination when the push has no deal.
     */
    private fun buildPendingIntentFromNavigation(dealId: Deal.DealId?): PendingIntent {
        return if (dealId != null) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("dealId", dealId.id)
            intent.action = Intent.ACTION_MAIN
            // The deal id as request code gives each deal's notification its own PendingIntent.
            PendingIntent.getActivity(
                context,
                dealId.id.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            // With no deal id, NavDeepLinkBuilder builds a back stack, so back navigation follows
            // the graph from the filter screen.
            NavDeepLinkBuilder(context)
                .setGraph(R.navigation.main_graph)
                .setDestination(R.id.deal_filter_nav_target)
                .createPendingIntent()
        }
    }
}
