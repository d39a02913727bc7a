/*
 * Fans every tracking call out to each client in the given list, in list order. A client cannot
 * stop the others from being called unless it throws. `trackScreen` reads the activity from
 * `activity`, so that property must be set before the first screen is tracked. Events, named
 * events, errors and the enable switch need no activity.
 */
package de.calbezo.urlaubsguru.tracking

import android.app.Activity
import android.os.Bundle
import android.util.Log

import de.calbezo.urlaubsguru.exceptions.WeakReferenceNullException

import java.lang.ref.WeakReference

class HgaTrackingService(private val trackingClients: List<ITrackingClient>) : ITrackingService {
    /**
     * Reading this before it is assigned throws `UninitializedPropertyAccessException`. Because
     * the reference is weak, `get()` returns null once the activity has been collected.
     */
    lateinit var activity: WeakReference<Activity>

    override fun trackScreen(screenName: ITrackingService.ScreenName) {
        val activity = activity.get()
        if (activity != null) {
            for (client in trackingClients) {
                client.trackScreen(activity, screenName.getScreenName())
            }
        } else {
            // Instead of a screen view, a missing activity is sent through `trackError` to every
            // client.
            trackError(
                WeakReferenceNullException(
                    "Something went wrong. WeakReference to activity in current active fragment is null."
                )
            )
        }
    }

    override fun trackEvent(event: AppEvent) {
        for (client in trackingClients) {
            client.trackEvent(event)
        }
    }

    override fun trackEvent(name: String, params: Bundle) {
        for (client in trackingClients) {
            client.trackEvent(name, params)
        }
    }

    override fun trackError(error: Throwable) {
        for (client in trackingClients) {
            client.trackError(error)
        }
    }

    override fun enableTracking(enable: Boolean) {
        Log.v(TAG, "-> enableTracking(enable: $enable)")
        for (client in trackingClients) {
            client.enableTracking(enable)
        }
        Log.v(TAG, "<- enableTracking(enable: $enable)")
    }

    private companion object {
        private val TAG = HgaTrackingService::class.java.simpleName
    }
}
