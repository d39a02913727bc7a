/*
 * Turns `AppEvent` objects into Firebase Analytics events and screen views, and keeps the
 * `GuruCountry` user property in step with the region. The init block sets that property once.
 * `RegionChange` events update it later. `trackEvent` maps each event to a name and a Bundle of
 * string parameters and logs it, while the generic overload passes both straight through. Errors
 * are not reported by this client.
 */
package de.calbezo.urlaubsguru.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics

import de.calbezo.urlaubsguru.model.Region

import java.util.Locale

class FirebaseTrackingClient(private val context: Context,
                             private val firebaseAnalytics: FirebaseAnalytics) : ITrackingClient {
    
    init {
        // A stored country code wins. If none is stored, the device locale's country is looked up
        // instead. If the lookup returns null in either case, the region falls back to
        // `Region.de`.
        val prefs = context.getSharedPreferences("selectedLocale", Context.MODE_PRIVATE)
        val region =
            prefs.getString("country", null).let {
                if (it == null) Region.getRegionByIso3166Code(Locale.getDefault().country)
                else Region.getRegionByIso3166Code(it)
            }
                ?: Region.de

        // `Locale.ROOT` lowercasing keeps the value independent of the device language, and the
        // `RegionChange` branch uses the same form.
        firebaseAnalytics.setUserProperty("GuruCountry", region.country.toLowerCase(Locale.ROOT))
    }

    override fun trackScreen(currentActivity: Activity, screenName: String) {
        firebaseAnalytics.setCurrentScreen(currentActivity, screenName, null)
    }

    override fun trackEvent(event: AppEvent) {

        val params = Bundle()
        // Each branch fills the shared Bundle and yields the event name.
        val eventName: String = when (event) {
            is AppEvent.DealOpened -> {
                params.putString("deal_id", event.dealId.id)
                "deal_opened"
            }
            is AppEvent.DealsFetched -> {
                // Offset and limit are stored as text, like every parameter in this method.
                params.putString("fetch_offset", event.offset.toString())
                params.putString("fetch_limit", event.limit.toString())
                // either label or tag
                params.putString("filter_type", if (event.filter.tagId== null) event.filter.label else event.filter.tagId!!.tagId.toString())

                "deals_fetched"
            }
            is AppEvent.DealsRefreshed -> {
                // The same rule as `DealsFetched`: the label when `tagId` is null, otherwise the
                // tag id as text.
                params.putString("filter_type", if (event.filter.tagId == null) event.filter.label else event.filter.tagId!!.tagId.toString())
                "deals_refreshed"
            }
            is AppEvent.PushOpened -> {
                params.putString("deal_id", event.dealId.id)
                "push_opened"
            }
            is AppEvent.PushDismissed -> {
                // The event name here does not follow the class name.
                params.putString("deal_id", event.dealId.id)
                "notification_foreground_dismiss"
            }
            is AppEvent.RegionChange -> {
                // Updating the property here means later events carry the new country. The event
                // parameter keeps the country's original case.
                firebaseAnalytics.setUserProperty("GuruCountry", event.region.country.toLowerCase(Locale.ROOT))
                params.putString("region", event.region.country)
                "region_changed"
            }
            is AppEvent.SharedLinkOpened -> {
                // This event uses the key `slug`, while the two link events below use `link`.
                params.putString("slug", event.link)
                "shared_link_opened"
            }
            is AppEvent.SharedLinkOpenedInBrowser -> {
                params.putString("link", event.link)
                "shared_link_opened_in_browser"
            }
            is AppEvent.SharedLink -> {
                params.putString("link", event.link)
                "shared_link"
            }

            is AppEvent.DealLiked -> {
                params.putString("deal_id", event.dealId.id)
                params.putString("url", event.url)
                "deal_liked"
            }
            is AppEvent.DealDisliked -> {
                params.putString("deal_id", event.dealId.id)
                "deal_disliked"
            }
            is AppEvent.LikeOpened -> {
                params.putString("deal_id", event.dealId.id)
                "like_opened"
            }
            is AppEvent.SearchClicked -> {
                // German lowercasing makes differently cased queries log one value; for example,
                // "Mallorca" and "MALLORCA" both become "mallorca".
                params.putString("search_query", event.searchQuery.toLowerCase(Locale.GERMAN))
                "search_clicked"
            }
            is AppEvent.SearchNoResult -> {
                params.putString("search_query", event.searchQuery.toLowerCase(Locale.GERMAN))
                "no_search_result"
            }
            is AppEvent.SearchResultOpened -> {
                params.putString("deal_id", event.dealId.id)
                params.putString("search_query", event.searchQuery.toLowerCase(Locale.GERMAN))
                "search_opened"
            }
            is AppEvent.ImageTapped -> "image_tapped"
        }

        // `ImageTapped` reaches this point with an empty Bundle.
        firebaseAnalytics.logEvent(eventName, params)
    }

    override fun trackEvent(name: String, params: Bundle) {
        firebaseAnalytics.logEvent(name, params)
    }

    override fun trackError(error: Throwable) {
        // not implemented
    }

    override fun enableTracking(enable: Boolean) {
        Log.v(TAG, "enableTracking(enabled $enable)")
        // The setting is passed straight to Firebase's collection switch.
        firebaseAnalytics.setAnalyticsCollectionEnabled(enable)
    }

    private companion object {
        private val TAG = FirebaseTrackingClient::class.java.simpleName
    }
}
