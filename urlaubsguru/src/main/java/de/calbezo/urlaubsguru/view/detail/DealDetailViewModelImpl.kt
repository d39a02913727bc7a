/*
 * Runs the deal detail screen: apply turns each Action into work, and the results are published as
 * UiOperation values on mutableUiOperation. A fetch loads the deal through the injected strategy
 * and caches the deal and its link in deal and url. Share and like read these later, so Fetch must
 * succeed before they have any effect. Favourite state is read and written through bookmarkRepo
 * with blocking calls. Likes, dislikes and deal openings are reported as tracking events.
 */
package de.calbezo.urlaubsguru.view.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.gql.GQLParser
import de.calbezo.urlaubsguru.repository.BookmarkRepository
import de.calbezo.urlaubsguru.repository.IDealRepository
import de.calbezo.urlaubsguru.tracking.AppEvent
import de.calbezo.urlaubsguru.tracking.AppScreens
import de.calbezo.urlaubsguru.tracking.ITrackingService
import de.calbezo.urlaubsguru.view.FetchStrategy
import de.calbezo.urlaubsguru.view.detail.DealDetailViewModel.Action
import de.calbezo.urlaubsguru.view.detail.DealDetailViewModel.UiOperation
import de.calbezo.urlaubsguru.view.components.SingleLiveEvent

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class DealDetailViewModelImpl(private val repo: IDealRepository,
    private val ts: ITrackingService,
    private val unknownError: String,
    private val networkError: String,
    private val bookmarkRepo: BookmarkRepository,
    private val dealFetchStrategy: FetchStrategy<out Single<Deal>>,
    ) :
    ViewModel(), DealDetailViewModel {
    companion object {
        private const val TAG = "DealDetailViewModelImpl"
    }

    val mutableUiOperation: MutableLiveData<UiOperation> = SingleLiveEvent()
    override val uiOperation: LiveData<UiOperation>
        get() = mutableUiOperation
    private var isVisible: Boolean = false
    private var deal: Deal? = null
    /**
     * This is only set by a successful fetch. Until then share hands on null, which the fragment
     * answers with its error toast.
     */
    private var url: String? = null

    override fun apply(action: Action): Completable {
        return when (action) {
            is Action.Fetch -> fetch()
            is Action.Share -> share()
            is Action.Like -> {
                // Like does its blocking bookmark work synchronously here, so the returned
                // Completable is already complete.
                like()
                Completable.complete()
            }
        }
    }

    override fun setVisibility(visible: Boolean) {
        isVisible = visible
        if (visible)
            ts.trackScreen(AppScreens.DEAL_DETAIL)
    }

    private fun fetch(): Completable {
        // setValue must be called on the main thread, so fetch itself has to be called there. The
        // callbacks below use postValue because they may run on another thread.
        mutableUiOperation.value = UiOperation.Loading()
        return dealFetchStrategy.getFromRepository()
            .doOnSuccess {
                // A deal without a link is rejected by throwing, which sends it down the doOnError
                // path like any other fetch failure and leaves deal and url unset.
                if (it.link == null) throw Error("link is null")
                this.deal = it
                this.url = it.link
                mutableUiOperation.postValue(UiOperation.Show(it, isFavoured(it.id)))
            }
            .doOnError {
                mutableUiOperation.postValue(
                    dealFetchStrategy.onErrorUIOperation(
                        it,
                        ts,
                        unknownError,
                        networkError
                    )
                )
            }
            .ignoreElement()
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun trackDealOpened(dealId: Deal.DealId) {
        val list = mutableListOf<Deal.DealId>()
        bookmarkRepo.getBookmarks()
            .blockingGet().getOrThrow().forEach { list.add(Deal.DealId(it.id.id)) }

        // LikeOpened is sent only for a bookmarked deal, while DealOpened is sent on every call.
        if(list.contains(dealId))
            HGApplication.trackingService.trackEvent(AppEvent.LikeOpened(dealId))

        HGApplication.trackingService.trackEvent(AppEvent.DealOpened(dealId))
    }

    private fun like() {
        // Does nothing before a successful fetch, because deal is still null.
        deal?.let {
            // isFav is the state after the toggle. A deal that is currently favoured gives false
            // and is removed, while one that is not favoured gives true and is stored.
            val isFav = !isFavoured(it.id)
            if (!isFav) {
                bookmarkRepo.removeFavorite(deal!!.id).blockingGet()
                HGApplication.trackingService.trackEvent(AppEvent.DealDisliked(deal!!.id))
            } else {
                bookmarkRepo.storeBookmark(
                    GQLParser.getBookmarkTypeFromDealType(deal?.type),
                    deal!!.id
                ).blockingGet()
                HGApplication.trackingService.trackEvent(
                    AppEvent.DealLiked(
                        deal!!.id,
                        deal!!.link!!
                    )
                )
            }
            // Posts the new favourite state so observers can update.
            mutableUiOperation.postValue(UiOperation.Like(isFav))
        }
    }

    private fun isFavoured(dealId: Deal.DealId): Boolean =
        bookmarkRepo.isFavoured(dealId).blockingGet().getOrThrow()

    private fun share(): Completable {
        mutableUiOperation.value = UiOperation.Share(url)
        return Completable.complete()
    }
}
