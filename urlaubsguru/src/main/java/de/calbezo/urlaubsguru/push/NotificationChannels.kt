/*
 * Lists notification channels as string resource ids, importance and settings, which
 * NotificationService resolves and registers.
 */
package de.calbezo.urlaubsguru.push

import android.app.NotificationManager
import de.calbezo.urlaubsguru.R

enum class NotificationChannels(
    val channelId: Int,
    val channelName: Int,
    val channelDescription: Int,
    val importance: Int,
    val notificationSettings: NotificationSettings = NotificationSettings()
) {
    /**
     * The builder in NotificationService uses this same channel string.
     */
    GENERAL(
        R.string.channel_general,
        R.string.channel_name_general,
        R.string.channel_desc_general,
        NotificationManager.IMPORTANCE_HIGH
    )
}
