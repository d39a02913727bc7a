/*
 * Builds the deal detail view model from its repositories, the tracking service, localized error
 * texts and a fetch strategy chosen from the constructor arguments. ViewModelProvider calls
 * create, so context, uri and dealId are fixed when the factory is made.
 */
package de.calbezo.urlaubsguru.view.detail

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.repository.BookmarkRepository
import de.calbezo.urlaubsguru.repository.RepositoryFactory
import de.calbezo.urlaubsguru.view.FetchStrategy

import io.reactivex.Single

class DealDetailViewModelFactory(private val context: Context,
                                 private val uri: Uri? = null,
                                 private val dealId: Deal.DealId? = null
                                 ): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val repo = RepositoryFactory.createDealRepo(context)

        // Fetch by URI when one was given, otherwise by deal id
        val fetchStrategy: FetchStrategy<out Single<Deal>> = uri?.let {
            FetchStrategy.UriFetchStrategy(repo, it)
        } ?: FetchStrategy.DealIdFetchStrategy(repo, dealId!!)

        return DealDetailViewModelImpl(
            repo,
            HGApplication.trackingService,
            context.getString(R.string.error_unknown),
            context.getString(R.string.error_network),
            BookmarkRepository.Factory.create(context),
            fetchStrategy
        ) as T
    }

}
