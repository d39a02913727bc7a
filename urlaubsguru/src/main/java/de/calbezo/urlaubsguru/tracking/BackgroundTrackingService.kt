/*
 * When the intent's extras hold a `dealId` string, this reports `PushDismissed` for that deal
 * through the application's tracking service. Otherwise the intent is ignored.
 */
package de.calbezo.urlaubsguru.tracking

import android.app.IntentService
import android.content.Intent

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.model.Deal.DealId

class BackgroundTrackingService : IntentService("BackgroundTrackingService") {
    override fun onHandleIntent(intent: Intent?) {
        val dealId: String? = intent?.extras?.getString("dealId")

        if (dealId != null) {
            HGApplication.trackingService.trackEvent(
                AppEvent.PushDismissed(DealId(intent!!.extras!!.getString("dealId")!!))
            )
        }
    }

}
