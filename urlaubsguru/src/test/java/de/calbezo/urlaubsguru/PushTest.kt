/*
 * Checks push handling from delivery to tap and dismissal. deliver feeds FCM-style extras into
 * MyFirebaseMessagingService and returns the one notification it posted. The test then sends that
 * notification's PendingIntents and feeds the intents Robolectric recorded into MainActivity or
 * BackgroundTrackingService by hand, because Robolectric records activity and service starts
 * without running them. The shadow NotificationManager and the Analytics event log are shared
 * state, read before and after each step.
 */
package de.calbezo.urlaubsguru

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import de.calbezo.urlaubsguru.push.MyFirebaseMessagingService
import de.calbezo.urlaubsguru.tracking.BackgroundTrackingService
import de.calbezo.urlaubsguru.view.DealFilterFragment
import de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the app's NotificationManager; its allNotifications lists everything posted so
     * far, which deliver uses to pick out the new notification.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Delivers a message as FCM does: the service started with the message's extras. */
    private fun deliver(title: String, body: String, dealId: String?): Notification {
        // Snapshot taken before delivery, so the difference at the end holds only what this
        // delivery posted.
        val before = notifications.allNotifications
        val extras = Bundle().apply {
            putString("gcm.notification.title", title)
            putString("gcm.notification.body", body)
            // With a null dealId the key is left out entirely, which gives a push without a deal.
            dealId?.let { putString("dealId", it) }
        }
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras)
        // create() then startCommand hands the intent to the service as a started service receives
        // it, with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        // single() fails the test unless exactly one notification was added by this delivery.
        return (notifications.allNotifications - before).single()
    }

    private fun screen(main: ActivityController<MainActivity>) = shownFragment(main.get())

    /** Dismisses [notification] as the system does: its delete intent starts a service, run here. */
    private fun dismiss(notification: Notification) {
        // Sending the delete intent only records the service start, so the service is run below by
        // hand.
        notification.deleteIntent.send()
        // nextStartedService takes the recorded intent off the queue, so each dismissal reads its
        // own start.
        val intent = shadowOf(app).nextStartedService
        assertEquals(BackgroundTrackingService::class.java.name, intent.component!!.className)
        Robolectric.buildService(BackgroundTrackingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test fun tappingAPushOpensItsDealOrTheFilterScreenAndDismissingIsTracked() {
        val first = startMainActivity()
        // A lambda, so each call reads the log as it is at that moment.
        val events = { FirebaseAnalytics.getInstance(app).loggedEvents }

        val plainPush = deliver("Neue Deals", "Schau rein", null)
        plainPush.contentIntent.send()
        val deepLink = shadowOf(first.get()).nextStartedActivity
        // the deep link clears the task and starts MainActivity anew
        first.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, deepLink).setup()
        // A push without a dealId lands on the filter screen.
        waitUntil { screen(main) is DealFilterFragment }

        val dealPush = deliver("Nach New York", "Flüge ab 299 €", "1002")
        assertEquals("Nach New York", dealPush.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Flüge ab 299 €", dealPush.extras.getString(Notification.EXTRA_TEXT))
        // a later push for another deal leaves the earlier notification opening its own deal
        deliver("Mallorca", "7 Tage", "1001")
        // The earlier deal push is tapped after a newer one was posted, so its intent must still
        // carry deal 1002.
        dealPush.contentIntent.send()
        // newIntent hands the intent to the running activity instead of building a new one.
        main.newIntent(shadowOf(main.get()).nextStartedActivity)
        // The view is awaited too, because the next wait reads it with requireView().
        waitUntil { screen(main) is DealDetailFragmentNative && screen(main)!!.view != null }
        waitUntil { texts(screen(main)!!.requireView()).contains("Flüge nach New York ab 299 €") }
        // last() takes the newest push_opened event, which must name 1002 and not 1001 from the
        // later push.
        assertEquals("1002", events().last { it.name == "push_opened" }.params.getString("deal_id"))

        dismiss(dealPush)
        waitUntil { events().any { it.name == "notification_foreground_dismiss" } }
        // single() also proves that the dismissal was tracked only once.
        assertEquals("1002", events().single { it.name == "notification_foreground_dismiss" }.params.getString("deal_id"))
        dismiss(plainPush)
        // Real time passes so that background work from the second dismissal can finish; waitUntil
        // { true } then drains the main looper once before the count is checked.
        Thread.sleep(500)
        waitUntil { true }
        // Dismissing the push without a deal adds no dismiss event, so the count stays at one.
        assertEquals(1, events().count { it.name == "notification_foreground_dismiss" })
    }
}
