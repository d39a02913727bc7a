/*
 * Wires concrete repositories together: a deal repository gets a GraphQL data source for a base
 * url, a region and a bookmark repository, while a filter repository gets its own GraphQL source.
 * The Context overloads pull their inputs from resources and application settings, then delegate.
 */
package de.calbezo.urlaubsguru.repository

import android.content.Context
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.net.RemoteServiceFactory
import de.calbezo.urlaubsguru.net.gql.DealGqlDS
import de.calbezo.urlaubsguru.settings.filter.INewFilterRepository
import de.calbezo.urlaubsguru.settings.filter.NewFilterGqlDS
import de.calbezo.urlaubsguru.settings.filter.NewFilterRepository

class RepositoryFactory {

    companion object {

        /**
         * The url comes from string resources and the region from the application's settings
         * service at call time, so a region selected later needs a newly created repository.
         */
        fun createDealRepo(context: Context): DealRepository {
            return createDealRepo(
                context.getString(R.string.url_gql),
                HGApplication.settingsService.getSelectedRegion(),
                BookmarkRepository.Factory.create(context)
            )
        }

        /**
         * Takes every dependency as an argument, so a caller can supply any base path, region or
         * IBookmarkRepository.
         */
        fun createDealRepo(basePath: String, region: Region, bookmarkRepository: IBookmarkRepository): DealRepository {
            return DealRepository(
                ds = DealGqlDS(RemoteServiceFactory.createGQLClient(basePath)),
                region = region,
                bookmarkRepo = bookmarkRepository
            )
        }

        fun createFilterRepo(context: Context): INewFilterRepository {
            return NewFilterRepository(NewFilterGqlDS(RemoteServiceFactory.createGQLClient(context)))
        }

    }
}
