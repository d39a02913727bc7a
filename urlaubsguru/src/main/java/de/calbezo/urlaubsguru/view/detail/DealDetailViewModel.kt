/*
 * Sets the contract between the deal detail screen and its view model. The screen sends Action
 * values through apply and observes uiOperation for the results: loading, errors, the shown deal,
 * and the share or like outcomes.
 */
package de.calbezo.urlaubsguru.view.detail

import android.net.Uri

import androidx.lifecycle.LiveData

import de.calbezo.urlaubsguru.model.Deal

import io.reactivex.Completable

interface DealDetailViewModel {
    sealed class Action {
        class Fetch : Action()
        class Share : Action()
        class Like : Action()
    }

    sealed class UiOperation {
        class Loading : UiOperation()
        class ShowError(val msg: String) : UiOperation()
        class Show(val deal: Deal, val isFavorited: Boolean) : UiOperation()
        class OpenBrowser(val uri: Uri) : UiOperation()
        class Share(val link: String?) : UiOperation()
        class Like(val isFavorited: Boolean) : UiOperation()
    }

    class DealDetailView(val dealId: Deal.DealId?, val link: String?)

    fun setVisibility(visible: Boolean)
    fun apply(action: Action): Completable
    fun trackDealOpened(dealId: Deal.DealId)
    val uiOperation: LiveData<UiOperation>
}
