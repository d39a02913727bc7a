/*
 * Supplies the data for deal screens: each subclass decides how a request reaches IDealRepository
 * and returns an Rx Single of either a deal list (by filter or text query, paged by skip and
 * limit) or one deal (by URI path or id). Callers get the Single from getFromRepository and pass
 * any failure to onErrorUIOperation, which turns the throwable into a
 * DealDetailViewModel.UiOperation. The mutable query, uri and dealId fields are read at fetch
 * time, so changing them affects the next call.
 */
package de.calbezo.urlaubsguru.view

import android.net.Uri
import android.util.Log
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.net.exception.NetworkException
import de.calbezo.urlaubsguru.repository.IDealRepository
import de.calbezo.urlaubsguru.tracking.AppEvent
import de.calbezo.urlaubsguru.tracking.ITrackingService
import de.calbezo.urlaubsguru.view.detail.DealDetailViewModel
import io.reactivex.Single
import java.io.IOException

/**
 * This class handles fetching of deals from the repository.
 */
abstract class FetchStrategy<T>(protected val repo: IDealRepository) {
    /**
     * The zero defaults also apply to overriding implementations; the single-deal strategies
     * ignore both values.
     */
    abstract fun getFromRepository(skip: Int = 0, limit: Int = 0): T
    /**
     * Logs and reports the error, then picks the message: any IOException yields networkError, and
     * every other throwable yields unknownError.
     */
    open fun onErrorUIOperation(
        e: Throwable,
        ts: ITrackingService,
        unknownError: String,
        networkError: String
    ): DealDetailViewModel.UiOperation {
        Log.e(TAG, "Error ${e.message}", e)
        ts.trackError(e);
        return DealDetailViewModel.UiOperation.ShowError(if (e is IOException) networkError else unknownError)
    }

    private companion object {
        private val TAG = FetchStrategy::class.java.simpleName
    }

    class FilterFetchStrategy(
        repo: IDealRepository,
        val trackingService: ITrackingService,
        val filter: IFilter
    ) : FetchStrategy<Single<List<Deal>>>(repo) {
        override fun getFromRepository(skip: Int, limit: Int): Single<List<Deal>> {
            // A tracking event is recorded on every call, before the returned Single is
            // subscribed.
            trackingService.trackEvent(AppEvent.DealsFetched(skip, limit, filter))
            return repo.getDeals(filter, skip, limit)
        }
    }

    class QueryFetchStrategy(
        repo: IDealRepository,
        private val trackingService: ITrackingService,
        /**
         * Search query this vm searches for
         */
        var query: String = ""
    ) : FetchStrategy<Single<List<Deal>>>(repo) {
        override fun getFromRepository(skip: Int, limit: Int): Single<List<Deal>> {
            // An empty query yields an empty list without calling the repository, so query "" with
            // skip 20 still emits listOf().
            return Single.just(query).flatMap {
                if (query.isEmpty()) {
                    Single.just(listOf())
                } else {
                    repo.getDealsByQuery(query, skip, limit)
                }
            }
        }
    }

    /**
     * Supposed to open deep link
     */
    class UriFetchStrategy(
        repo: IDealRepository,
        var uri: Uri
    ) : FetchStrategy<Single<Deal>>(repo) {
        override fun onErrorUIOperation(
            e: Throwable,
            ts: ITrackingService,
            unknownError: String,
            networkError: String
        ): DealDetailViewModel.UiOperation {
            // A NetworkException with status 404 opens the deep link in a browser instead of
            // showing an error, and it skips the base logging and tracking; any other status or
            // throwable falls back to the base handling.
            return when (e) {
                is NetworkException -> {
                    when (e.statusCode) {
                        404 -> DealDetailViewModel.UiOperation.OpenBrowser(uri)
                        else -> super.onErrorUIOperation(e, ts, unknownError, networkError)
                    }
                }
                else -> super.onErrorUIOperation(e, ts, unknownError, networkError)
            }
        }

        override fun getFromRepository(skip: Int, limit: Int): Single<Deal> {
            // The deal is looked up by the URI's last path segment, with a placeholder string when
            // the URI has no path.
            return repo.getDeal(uri.lastPathSegment ?: " ")
        }
    }

    class DealIdFetchStrategy(repo: IDealRepository, var dealId: Deal.DealId) : FetchStrategy<Single<Deal>>(repo) {
        override fun getFromRepository(skip: Int, limit: Int): Single<Deal> {
            return repo.getDeal(dealId)
        }

    }


}
