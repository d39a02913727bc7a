/*
 * Creates the app-wide services once at process start and publishes them through companion fields
 * for the rest of the app. The tracking service is built first because the settings and user
 * services both take it. Settings init is only subscribed on the IO scheduler, so it runs in the
 * background, and the user service is created without waiting for it to finish.
 */
package de.calbezo.urlaubsguru

import android.app.Application
import android.content.Context
import de.calbezo.urlaubsguru.feature_toggle.RuntimeBehavior
import de.calbezo.urlaubsguru.settings.ISettingsService
import de.calbezo.urlaubsguru.settings.SettingsServiceFactory
import de.calbezo.urlaubsguru.tracking.HgaTrackingServiceFactory
import de.calbezo.urlaubsguru.tracking.ITrackingService
import de.calbezo.urlaubsguru.user.IUserService
import de.calbezo.urlaubsguru.user.UserServiceFactory
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class HGApplication : Application() {

  companion object {
    /**
     * Reading any of these before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var userService: IUserService
    lateinit var trackingService: ITrackingService
    lateinit var settingsService: ISettingsService
  }

  override fun onCreate() {
    super.onCreate()
    // Errors that RxJava cannot deliver to a subscriber go to this empty handler and are dropped
    // instead of reaching the thread's uncaught-exception handler.
    RxJavaPlugins.setErrorHandler {}
    context = this
    trackingService = HgaTrackingServiceFactory.create(context)
    settingsService = SettingsServiceFactory.create(
        context, trackingService
    )
    settingsService.init()
        .subscribeOn(Schedulers.io())
        .subscribeBy(
            onError = {
              // Reported, so a failed start of the settings is not lost silently.
              trackingService.trackError(it)
            }
        )
    userService = UserServiceFactory.create(
        context, trackingService, settingsService
    )
    RuntimeBehavior.init()
  }
}
