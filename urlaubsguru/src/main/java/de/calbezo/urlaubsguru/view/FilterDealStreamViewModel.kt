/*
 * Extends the deal stream view model so that each refresh first records a DealsRefreshed event for
 * the current filter, then returns the base refresh Completable.
 */
package de.calbezo.urlaubsguru.view

import de.calbezo.urlaubsguru.model.Filter
import de.calbezo.urlaubsguru.repository.IBookmarkRepository
import de.calbezo.urlaubsguru.tracking.AppEvent
import io.reactivex.Completable

class FilterDealStreamViewModel(favoritesRepo: IBookmarkRepository, config: DealStreamViewModelImpl.Config, var filter: Filter) :
        DealStreamViewModelImpl(favoritesRepo, config) {
    override fun refresh(): Completable {
        config.trackingService.trackEvent(AppEvent.DealsRefreshed(filter))
        return super.refresh()
    }
}
