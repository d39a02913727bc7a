/*
 * Only errors reach Crashlytics, which records them as non-fatal exceptions. Every other call is a
 * no-op, and `enableTracking` changes nothing.
 */
package de.calbezo.urlaubsguru.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTrackingClient(private val context: Context) : ITrackingClient {

    /**
     * Taken once at construction and used only by `trackError`.
     */
    val crashlytics = FirebaseCrashlytics.getInstance()

    override fun enableTracking(enable: Boolean) {}

    override fun trackScreen(currentActivity: Activity, screenName: String) {}

    override fun trackEvent(event: AppEvent) {}

    override fun trackEvent(name: String, params: Bundle) {}

    override fun trackError(error: Throwable) {
        crashlytics.recordException(error)
    }
}
