/*
 * Contract for a tracking backend: screen views tied to an Activity, named or typed events,
 * errors, and an on/off switch.
 */
package de.calbezo.urlaubsguru.tracking

import android.app.Activity
import android.os.Bundle

interface ITrackingClient {
    fun trackScreen(currentActivity: Activity, screenName: String)
    fun trackEvent(name: String, params: Bundle)
    fun trackError(error: Throwable)

    fun enableTracking(enable: Boolean)
    fun trackEvent(event: AppEvent)
}
