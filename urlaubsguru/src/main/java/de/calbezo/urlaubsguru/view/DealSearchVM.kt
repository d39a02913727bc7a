/*
 * Runs the deal search screen: a deal stream view model whose fetch strategy is a query-based
 * strategy, driven by search inputs. A DoSearch input stores the query on that strategy and tracks
 * the click, then reuses the base refresh. Visibility changes decide whether to load for the first
 * time or to re-show the deals already held. Errors become a ShowError action, and an empty-result
 * response is tracked with the current query.
 */
package de.calbezo.urlaubsguru.view

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.net.exception.Network204Exception
import de.calbezo.urlaubsguru.repository.BookmarkRepository
import de.calbezo.urlaubsguru.repository.IBookmarkRepository
import de.calbezo.urlaubsguru.repository.RepositoryFactory
import de.calbezo.urlaubsguru.tracking.AppEvent
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import de.calbezo.urlaubsguru.view.components.ViewModelInput

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException

class DealSearchVM(favRepo:IBookmarkRepository, config: DealStreamViewModelImpl.Config)
    : DealStreamViewModelImpl(favRepo, config) {

    /**
     * Holds the last value passed to setVisibility, so only a hidden-to-visible change reacts.
     */
    private var isVisible = false

    override fun setVisibility(visible: Boolean) {
        if (isVisible != visible && visible) {
            // A null action means nothing has been posted yet, so the first visible call loads.
            // Later calls re-post the held views in UPDATE mode without fetching again.
            if (mutableAction.value == null) {
                // Errors from this first load are dropped here, so nothing else is posted for them
                // at this point.
                refresh()
                        .subscribeBy(onError = {
                            /* TODO: handle error */
                        })
            } else {
                mutableAction.postValue(DealListViewModel.Action.Show(views, DealListViewModel.ShowMode.UPDATE))
            }
        }
        isVisible = visible
    }

    override fun handleError(e: Throwable) {
        e.printStackTrace()
        // An IOException maps to the network error text. Any other type that is not a
        // Network204Exception is reported to tracking and shows the unknown error.
        val errorRes = when (e) {
            is IOException -> R.string.error_network
            is Network204Exception -> {
                // An empty search result is tracked as a search with no result, using the query
                // stored on the strategy. It yields -1 instead of a string resource, and that
                // value is still posted in ShowError.
                trackingService.trackEvent(
                        AppEvent.SearchNoResult((config.fetchStrategy as FetchStrategy.QueryFetchStrategy).query))
                -1
            }
            else -> {
                config.trackingService.trackError(e)
                R.string.error_unknown
            }
        }
        mutableAction.postValue(DealListViewModel.Action.ShowError(errorRes))
    }

    override fun apply(viewModelInput: ViewModelInput): Completable {
        // Only DoSearch is handled here; every other input goes to the base view model.
        return if (viewModelInput is Input.DoSearch) {
            refresh(viewModelInput)
        } else {
            super.apply(viewModelInput)
        }
    }

    private fun refresh(input: Input.DoSearch): Completable {
        // Both callbacks run when the returned Completable is subscribed, so the query is stored
        // and the click tracked only on subscription. The cast holds for view models built by
        // Factory.
        return refresh()
                .doOnSubscribe {
                    (config.fetchStrategy as FetchStrategy.QueryFetchStrategy).query = input.query
                }
                .doOnSubscribe {
                    trackingService.trackEvent(AppEvent.SearchClicked(input.query))
                }
    }

    sealed class Input : ViewModelInput {
        data class DoSearch(val query: String) : ViewModelInput
    }

    class Factory(private val context: Context,
                  private val resourceProvider: IResourceProvider
    ) : ViewModelProvider.Factory {
        /**
         * Builds a new deal repository and bookmark repository from the context on each call. The
         * view model gets a query strategy that shares the application's tracking service.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            val dealProvider = RepositoryFactory.createDealRepo(context)
            val bookmarkProvider = BookmarkRepository.Factory.create(context)

            val config = DealStreamViewModelImpl.Config(

                    context.getString(R.string.error_unknown),
                    context.getString(R.string.error_unknown),
                    10,
                HGApplication.trackingService,
                    resourceProvider,
                    FetchStrategy.QueryFetchStrategy(
            dealProvider,
            HGApplication.trackingService
        )
            )
            return DealSearchVM(bookmarkProvider, config) as T
        }
    }

    private companion object {
        val TAG: String = DealSearchVM::class.java.simpleName
    }
}
