/*
 * Only `enableTracking` has an effect, turning the Facebook SDK's automatic app-event logging on
 * or off. Screens, events and errors are ignored.
 */
package de.calbezo.urlaubsguru.tracking

import android.app.Activity
import android.os.Bundle

import com.facebook.FacebookSdk

class FacebookTrackingClient : ITrackingClient {
    override fun enableTracking(enable: Boolean) {
        FacebookSdk.setAutoLogAppEventsEnabled(enable)
    }

    override fun trackScreen(currentActivity: Activity, screenName: String) {}

    override fun trackEvent(event: AppEvent) {}

    override fun trackEvent(name: String, params: Bundle) {}

    override fun trackError(error: Throwable) {}
}
