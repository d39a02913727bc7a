package de.calbezo.urlaubsguru.view

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.exception.Network204Exception
import de.calbezo.urlaubsguru.repository.IBookmarkRepository
import de.calbezo.urlaubsguru.tracking.ITrackingService
import de.calbezo.urlaubsguru.view.DealStreamViewModel.DealView
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import de.calbezo.urlaubsguru.view.components.ViewModelInput

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.IOException

open class DealStreamViewModelImpl (
    favoritesRepo: IBookmarkRepository,
    protected val config: Config
) : DealListViewModel(favoritesRepo, config.trackingService), DealStreamViewModel {

    private companion object {
        val TAG: String = DealStreamViewModelImpl::class.java.simpleName
    }

    /**
     * Set by an empty page or a 204 response. While true, fetch does nothing, and only refresh
     * clears it.
     */
    private var endIsReach = false

    /**
     * Raised by each refresh. A page fetched for the list before the latest refresh is dropped when
     * it arrives, and does not hold back the refresh's own fetch.
     */
    private var listVersion = 0
    private var fetchingVersion = 0

    /**
     * Network failures only show the network message. Every other error is also reported to
     * tracking and shown as unknown.
     */
    open fun handleError(e: Throwable) {
        e.printStackTrace()

        val message = when (e) {
            is IOException -> R.string.error_network
            else -> {
                config.trackingService.trackError(e)
                R.string.error_unknown
            }
        }
        mutableAction.postValue(Action.ShowError(message))
    }

    private var isVisible = false

    /**
     * Acts only on a hidden-to-visible change. A screen that has already shown something re-syncs
     * like flags instead of refetching. A first showing loads from scratch, and its errors are
     * dropped.
     */
    override fun setVisibility(visible: Boolean) {
        if (isVisible != visible && visible) {
            if(mutableAction.value != null)
                mutableAction.postValue(Action.Show(updateDeals(), ShowMode.UPDATE))
            else refresh().subscribeBy(onError = {})
        }
        isVisible = visible
    }

    /**
     * Flips each changed flag in place and returns only those views, so UPDATE carries changes
     * rather than the whole list.
     */
    fun updateDeals(): List<DealView> {

        val list = mutableListOf<DealView>()

        for (deal in views) {
            //if like value changed
            if(deal.isLiked != isFavorited(deal.id)) {
                deal.isLiked = !deal.isLiked
                list.add(deal)
            }

        }
        return list
    }

    override fun apply(viewModelInput: ViewModelInput): Completable {
        return when (viewModelInput) {
            is DealStreamViewModel.Input.DoFetchMore -> fetch()
            is DealStreamViewModel.Input.DoRefresh -> refresh()
            else -> super.apply(viewModelInput)
        }
    }

    /**
     * Clearing first makes fetch default to skip 0 and report the result as REFRESH.
     */
    open fun refresh(): Completable {
        deals.clear()
        views.clear()
        endIsReach = false
        listVersion++
        return fetch()
    }

    /**
     * skip defaults to the number of loaded views: with 20 loaded and limit 10, the next page asks
     * for items 20 to 29.
     */
    fun fetch(skip: Int = views.size, limit: Int = config.paginationLimit): Completable {
        val value = mutableAction.value

        // Ignored while a fetch for the same list is in progress, so overlapping requests do not
        // append the same page twice.
        if (value is Action.Refreshing && fetchingVersion == listVersion) {
            return Completable.complete()
        }

        if(endIsReach) {
            return Completable.complete()
        }

        val version = listVersion
        fetchingVersion = version
        // Set at once, not posted, so that a fetch asked for right after this one is ignored.
        mutableAction.value = Action.Refreshing()

        return config.fetchStrategy.getFromRepository(skip, limit)
            // A 204 for a later page is the end of the list, like an empty page, not an error.
            .onErrorResumeNext { e: Throwable ->
                if (e is Network204Exception && skip > 0) Single.just(listOf<Deal>()) else Single.error(e)
            }
            // The lists are changed on the main thread only, where refresh and the like flags
            // change them too.
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                if (version != listVersion) return@doOnSuccess
                // An empty page means the server has no more data
                if(it.isEmpty())
                {
                    endIsReach = true
                }

                // Checked before this page is stored, so only the first page after a clear counts
                // as a refresh.
                val hasRefreshed = deals.isEmpty()

                val converter = DealToDealViewConverter(config.resourceProvider, favoritesRepo)
                val views = mutableListOf<DealView>()
                it.forEach {
                    views.add(converter.convert(it))
                    deals[it.id] = it
                }
                this.views.addAll(views)

                if (hasRefreshed) {
                    mutableAction.postValue(Action.Show(this.views, ShowMode.REFRESH))
                } else {
                    mutableAction.postValue(Action.Show(this.views, ShowMode.ADD))
                }
            }.doOnError {
                //If NoData error show the end is reach
                if(it is Network204Exception && version == listVersion)
                {
                    endIsReach = true
                }
            }.doOnError {
                if (version == listVersion) handleError(it)
            }.ignoreElement()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
    }

    class Config(
        val unknownErrorText: String,
        val dealNotFoundText: String,
        val paginationLimit: Int,
        val trackingService: ITrackingService,
        val resourceProvider: IResourceProvider,
        val fetchStrategy: FetchStrategy<Single<List<Deal>>>
    )
}
