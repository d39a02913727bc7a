/*
 * Assembles a UserService from a Context plus tracking and settings services, handing callers only
 * the IUserService interface.
 */
package de.calbezo.urlaubsguru.user

import android.content.Context

import de.calbezo.urlaubsguru.net.RemoteServiceFactory
import de.calbezo.urlaubsguru.raffle.net.RaffleDS
import de.calbezo.urlaubsguru.settings.ISettingsService
import de.calbezo.urlaubsguru.tracking.ITrackingService
import de.calbezo.urlaubsguru.user.net.GQLUserRemoteService

class UserServiceFactory {
    companion object {
        fun create(context: Context,
                   trackingService: ITrackingService,
                   settingsService: ISettingsService
        ): IUserService {
            val remoteService = GQLUserRemoteService(RemoteServiceFactory.createGQLClient(context))
            // The raffle data source calls createGQLClient a second time instead of reusing the
            // user remote service's client.
            val raffleService = RaffleDS(RemoteServiceFactory.createGQLClient(context))
            // User state goes to the private "user" preferences file, readable only by this app.
            val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)
            return UserService(remoteService, raffleService, trackingService, prefs, settingsService)
        }
    }
}
