/*
 * The sealed hierarchy holds the closed set of app events handed to tracking clients. Each
 * subclass carries only the data its event needs, such as a DealId, a filter, a link or a search
 * query. The `when` in `FirebaseTrackingClient.trackEvent` is exhaustive, so adding a subclass
 * requires a new branch there.
 */
package de.calbezo.urlaubsguru.tracking

import de.calbezo.urlaubsguru.model.Deal.DealId
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region

sealed class AppEvent {

    class DealOpened(val dealId: DealId) : AppEvent()
    class DealsRefreshed(val filter: IFilter) : AppEvent()
    class DealsFetched(val offset: Int, val limit: Int, val filter: IFilter) : AppEvent()
    /**
     * `ImageTapped` has no data, and each tap builds a new instance.
     */
    class ImageTapped : AppEvent()
    class PushOpened(val dealId: DealId) : AppEvent()
    class PushDismissed(val dealId: DealId) : AppEvent()
    class DealLiked(val dealId: DealId, val url: String) : AppEvent()
    class DealDisliked(val dealId: DealId) : AppEvent()
    class LikeOpened(val dealId: DealId) : AppEvent()
    class SharedLinkOpened(val link: String) : AppEvent()
    class SharedLinkOpenedInBrowser(val link: String) : AppEvent()
    class SharedLink(val link: String) : AppEvent()
    class RegionChange(val region: Region) : AppEvent()
    class SearchClicked(val searchQuery: String) : AppEvent()
    class SearchNoResult(val searchQuery: String) : AppEvent()
    class SearchResultOpened(val searchQuery: String, val dealId: DealId) : AppEvent()
}
