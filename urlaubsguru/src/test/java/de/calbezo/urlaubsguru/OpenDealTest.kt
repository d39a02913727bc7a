/*
 * Checks the native deal detail: opening row 3 of the filter list shows that deal's title,
 * subtitle and image and shares its link through a chooser, opening it logs one deal_opened
 * analytics event with its id, and a load that fails shows error_unknown, both when returning to
 * the detail with the backend stopped and when the start intent names an id the backend lacks.
 * Native graphics mode lets the test read real pixels of the loaded image.
 */
package de.calbezo.urlaubsguru

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.google.firebase.analytics.FirebaseAnalytics
import de.calbezo.standin.StandInServer
import de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenDealTest : AppTest() {
    /** The detail shows the opened deal (the stand-in serves each deal's image in its own colour). */
    @Test fun aDealOpenedFromTheListShowsItselfAndSharesItsLink() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = openFilterTab(activity).recyclerView!!
        val deal = standInDeals()[3]
        dealRow(list, 3).itemView.performClick()

        val detail = loadedDetail(activity)
        assertEquals(deal["title"].asString, detail.binding.dealTitle.text.toString())
        assertEquals(deal["subtitle"].asString, detail.binding.dealBody.text.toString())
        val colour = Color.parseColor(deal["image"].asJsonObject["color"].asString)
        // The centre pixel of the shown bitmap, or null while the drawable is not a
        // BitmapDrawable.
        fun centre() = (detail.binding.dealImage.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) }
        // Compared with the colour parsed from the deal's image entry, so a placeholder or another
        // deal's image keeps the wait unmet.
        waitUntil { centre() == colour } // the placeholder until the deal's image has loaded

        detail.binding.shareIcon.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the backend's base url followed by /deals/ and the deal's slug.
        assertEquals("${backend.baseUrl()}/deals/${deal["slug"].asString}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun openingADealTracksItWithItsId() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dealRow(openFilterTab(activity).recyclerView!!, 3).itemView.performClick()
        loadedDetail(activity)
        val opened = FirebaseAnalytics.getInstance(activity).loggedEvents.filter { it.name == "deal_opened" }
        // Exactly one deal_opened event must exist, and its deal_id must be the opened deal's id.
        assertEquals(listOf(standInDeals()[3]["id"].asString), opened.map { it.params.getString("deal_id") })
    }

    /** Back on the detail from another screen, it loads its deal again and shows a failed load. */
    @Test fun aDetailShownAgainFromTheBackStackShowsItsLoadError() {
        // A dealId extra in the start intent opens the detail directly, without going through the
        // list.
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).putExtra("dealId", standInDeals()[3]["id"].asString)).setup().get()
        loadedDetail(activity)
        openSettings(activity)
        // Stopped only after leaving the detail, so just the reload on the way back fails.
        backend.stop()
        try {
            activity.onBackPressed()
            waitUntil(20000) { snackbarText(activity) != null }
            assertEquals(activity.getString(R.string.error_unknown), snackbarText(activity))
        } finally {
            backend = StandInServer.start()
        }
    }

    /** A push for a deal the backend no longer has: its load fails, so Share has no link and shows the error. */
    @Test fun sharingADealThatDidNotLoadShowsTheError() {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).putExtra("dealId", "9999")).setup().get()
        // The failed load shows a snackbar; after it, Share must show the same error as a toast
        // and start no activity.
        waitUntil { snackbarText(activity) != null }
        (shownFragment(activity) as DealDetailFragmentNative).binding.shareIcon.performClick()
        assertEquals(activity.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
