/*
 * App-facing tracking contract; screens are identified by a ScreenName object instead of an
 * Activity plus string.
 */
package de.calbezo.urlaubsguru.tracking

import android.os.Bundle

interface ITrackingService {

    fun trackScreen(screenName: ScreenName)

    fun trackEvent(name: String, params: Bundle)

    fun trackError(error: Throwable)

    fun enableTracking(enable: Boolean)
    fun trackEvent(event: AppEvent)

    interface ScreenName {
        fun getScreenName(): String
    }


}
