/*
 * Drives the deal list screen. apply routes an input to the open handler or the like handler. Each
 * handler publishes a one-shot action on mutableAction and returns an already completed
 * Completable. Opening checks the shared deals map. Liking flips the bookmark state in the
 * repository synchronously, tracks the change, updates isLiked on the matching entries in the
 * shared views list and posts an UPDATE Show action. Factory builds an instance from the bookmark
 * repository and the application-wide tracking service.
 */
package de.calbezo.urlaubsguru.view

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.exceptions.DealNotFoundException
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.gql.GQLParser
import de.calbezo.urlaubsguru.repository.BookmarkRepository
import de.calbezo.urlaubsguru.repository.IBookmarkRepository
import de.calbezo.urlaubsguru.tracking.AppEvent
import de.calbezo.urlaubsguru.tracking.ITrackingService
import de.calbezo.urlaubsguru.view.components.IViewModel
import de.calbezo.urlaubsguru.view.components.SingleLiveEvent
import de.calbezo.urlaubsguru.view.components.ViewModelAction
import de.calbezo.urlaubsguru.view.components.ViewModelInput
import io.reactivex.Completable

open class DealListViewModel(
    protected val favoritesRepo : IBookmarkRepository,
    protected val trackingService: ITrackingService
): ViewModel(), IViewModel {

    private companion object {
        @Deprecated("")
        private val TAG = DealListViewModel::class.java.simpleName
    }

    //region IViewModel impl

    protected val mutableAction : MutableLiveData<ViewModelAction> = SingleLiveEvent()
    override val action: LiveData<ViewModelAction> = mutableAction

    /**
     * Any input other than the two deal inputs completes at once and emits no action.
     */
    override fun apply(viewModelInput: ViewModelInput): Completable {
        return when (viewModelInput) {
            is Input.DoOpenDeal -> openDeal(viewModelInput.dealId)
            is Input.DoLikeDeal -> like(viewModelInput.dealId, viewModelInput.dealUrl, viewModelInput.dealType)
            else -> Completable.complete()
        }
    }
    //endregion

    //region API impl
    private fun openDeal(id: Deal.DealId) : Completable {
        // A deal can only be opened if its id is a key in deals. Otherwise the miss is tracked as
        // an error and a generic error message is shown instead.
        val action = if (deals[id]!=null) {
            Action.OpenDeal(id)
        } else {
            trackingService.trackError(DealNotFoundException(id))
            Action.ShowError(R.string.error_unknown)
        }
        // This uses setValue, not postValue, so LiveData requires this to run on the main thread.
        mutableAction.value = action
        return Completable.complete()
    }

    private fun like(
        dealId : Deal.DealId,
        dealUrl   : String,
        dealType : String?
    ) : Completable {
        // This toggles the bookmark. A favorited deal is removed and the result is false; any
        // other deal is stored and the result is true.
        val like = isFavorited(dealId).let {
            if (it) {
                // blockingGet blocks the calling thread until the repository finishes, and
                // rethrows any repository error here.
                favoritesRepo.removeFavorite(dealId).blockingGet()
                HGApplication.trackingService.trackEvent(AppEvent.DealDisliked(dealId))
                false
            } else {
                // The bookmark type comes from the raw deal type string, which may be null.
                val type = GQLParser.getBookmarkTypeFromDealType(dealType)
                favoritesRepo.storeBookmark(type, dealId).blockingGet()
                HGApplication.trackingService.trackEvent(AppEvent.DealLiked(dealId, dealUrl))
                true
            }
        }
        lateinit var deal : DealStreamViewModel.DealView
        // Entries match on their inner id values, not on DealId equality. Every matching entry is
        // updated, and the last match is the one sent to the view.
        views.forEach {
            if (it.id.id==dealId.id) {
                it.isLiked = like
                deal = it
            }
        }
        // postValue lets this run off the main thread. It sends only the changed entry in UPDATE
        // mode.
        mutableAction.postValue(Action.Show(listOf(deal), ShowMode.UPDATE))
        return Completable.complete()
    }
    //endregion

    var deals : LinkedHashMap<Deal.DealId, Deal> = linkedMapOf()
    var views : MutableList<DealStreamViewModel.DealView> = ArrayList()

    //region helper funcs
    protected fun isFavorited(dealId : Deal.DealId) : Boolean {
        // The repository result is unwrapped with getOrThrow, so a failed lookup throws here
        // instead of returning false.
        return favoritesRepo.isFavoured(dealId).blockingGet().getOrThrow()
    }
    //endregion

    class Factory(private val context : Context) : ViewModelProvider.Factory {

        /**
         * Whatever modelClass is requested, this always creates a DealListViewModel and casts it
         * to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return DealListViewModel(
                favoritesRepo   = BookmarkRepository.Factory.create(context),
                trackingService = HGApplication.trackingService
            ) as T
        }

    }

    sealed class Input : ViewModelInput {
        class DoOpenDeal(val dealId : Deal.DealId) : ViewModelInput
        class DoLikeDeal(val dealId : Deal.DealId, val dealUrl : String, val dealType : String?) : ViewModelInput
    }

    sealed class Action : ViewModelAction {
        class Refreshing : ViewModelAction
        class ShowError(val msg: Int) : ViewModelAction
        class OpenDeal(val dealId: Deal.DealId) : ViewModelAction
        class Show(val deals: List<DealStreamViewModel.DealView>, val showMode: ShowMode) : Action()
    }

    /**
     * Tells the view how to apply a Show action's deals to the list it already displays.
     */
    enum class ShowMode {
        REFRESH,
        UPDATE,
        ADD
    }

}
