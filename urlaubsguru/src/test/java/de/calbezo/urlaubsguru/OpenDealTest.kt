package de.calbezo.urlaubsguru

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenDealTest : AppTest() {
    /** The detail shows the opened deal (the stand-in serves each deal's image in its own colour). */
    @Test fun aDealOpenedFromTheListShowsItselfAndSharesItsLink() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = openFilterTab(activity).recyclerView!!
        val deal = standInDeals()[3]
        dealRow(list, 3).itemView.performClick()

        lateinit var detail: DealDetailFragmentNative
        waitUntil { (shownFragment(activity) as? DealDetailFragmentNative)?.also { detail = it }?.binding?.dealTitle?.text?.isNotEmpty() == true }
        assertEquals(deal["title"].asString, detail.binding.dealTitle.text.toString())
        assertEquals(deal["subtitle"].asString, detail.binding.dealBody.text.toString())
        val colour = Color.parseColor(deal["image"].asJsonObject["color"].asString)
        fun centre() = (detail.binding.dealImage.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) }
        waitUntil { centre() == colour } // the placeholder until the deal's image has loaded

        detail.binding.shareIcon.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("${backend.baseUrl()}/deals/${deal["slug"].asString}", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
