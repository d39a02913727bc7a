/*
 * Default per-channel options: vibration, cyan lights, no Do Not Disturb bypass, public lockscreen
 * visibility and a badge.
 */
package de.calbezo.urlaubsguru.push

import android.graphics.Color
import androidx.core.app.NotificationCompat

class NotificationSettings(
    val vibration: Boolean = true,
    val lights: Boolean = true,
    val lightColor: Int = Color.CYAN,
    val bypassDnd: Boolean = false,
    val lockscreenVisibility: Int = NotificationCompat.VISIBILITY_PUBLIC,
    val showBadge: Boolean = true
)
