/*
 * Builds the deal list view model for one filter. Each create call makes new deal and bookmark
 * repositories from the context. It puts them, with the app-wide tracking service, into a Config
 * that fetches through a filter fetch strategy in pages of 10. It then passes that Config to
 * DealStreamViewModelImpl.
 */
package de.calbezo.urlaubsguru.view

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.repository.BookmarkRepository
import de.calbezo.urlaubsguru.repository.RepositoryFactory
import de.calbezo.urlaubsguru.view.components.IResourceProvider

class DealStreamViewModelFactory(private val context: Context, private val resourceProvider: IResourceProvider, private val filter: IFilter): ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val dealRepo = RepositoryFactory.createDealRepo(context)
        val favRepo = BookmarkRepository.Factory.create(context)
        // A paginationLimit of 10 becomes the default limit of every fetch the view model makes,
        // so each page asks for 10 deals.
        val config = DealStreamViewModelImpl.Config(
            unknownErrorText = context.getString(R.string.error_unknown),
            dealNotFoundText = context.getString(R.string.error_unknown),
            paginationLimit = 10,
            trackingService = HGApplication.trackingService,
            resourceProvider = resourceProvider,
            fetchStrategy = FetchStrategy.FilterFetchStrategy(dealRepo, HGApplication.trackingService, filter)
        )
        // The cast is unchecked: a DealStreamViewModelImpl is returned whatever modelClass is, so
        // callers must ask for that class.
        return DealStreamViewModelImpl(favoritesRepo = favRepo, config = config) as T
    }

}
