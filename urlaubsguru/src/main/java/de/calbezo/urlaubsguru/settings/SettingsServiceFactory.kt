/*
 * Builds a SettingsService from two private preference files keyed as the service expects, the
 * filter repository, and a raffle data source over a GraphQL client.
 */
package de.calbezo.urlaubsguru.settings

import android.content.Context

import de.calbezo.urlaubsguru.net.RemoteServiceFactory
import de.calbezo.urlaubsguru.raffle.net.RaffleDS
import de.calbezo.urlaubsguru.repository.RepositoryFactory
import de.calbezo.urlaubsguru.tracking.ITrackingService

class SettingsServiceFactory{

    companion object {
        fun create(context: Context, trackingService: ITrackingService): SettingsService {
            // The "language" key maps to the "selectedLocale" file, which holds the service's
            // settings.
            val sp = hashMapOf(
                Pair("topics", context.getSharedPreferences("topics", Context.MODE_PRIVATE)),
                Pair("language", context.getSharedPreferences("selectedLocale", Context.MODE_PRIVATE))
            )
            return SettingsService(sp, trackingService, RepositoryFactory.createFilterRepo(context), RaffleDS(RemoteServiceFactory.createGQLClient(context)))
        }
    }
}
