package de.calbezo.urlaubsguru

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import de.calbezo.urlaubsguru.view.DealFilterFragment
import de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppTest() {
    /**
     * Passes the link as the activity's launch intent and returns the set-up activity.
     */
    private fun openLink(slug: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("${backend.baseUrl()}/deals/$slug"))).setup().get()

    @Test fun aDealLinkOpensThatDeal() {
        val activity = openLink("fluege-nach-new-york-ab-299")
        val detail = loadedDetail(activity)
        // This slug is expected to lead to deal 1002; the title and body shown must equal that
        // deal's title and subtitle.
        val deal = standInDeals().first { it["id"].asString == "1002" }
        assertEquals(deal["title"].asString, detail.binding.dealTitle.text.toString())
        assertEquals(deal["subtitle"].asString, detail.binding.dealBody.text.toString())
    }

    @Test fun aRecreatedScreenDoesNotOpenTheLinkAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("${backend.baseUrl()}/deals/fluege-nach-new-york-ab-299"))).setup()
        waitUntil { shownFragment(main.get()) is DealDetailFragmentNative }
        // After recreation, one back press must reach DealFilterFragment; this fails if the link
        // opened the detail screen a second time.
        main.recreate()
        main.get().onBackPressed()
        waitUntil { shownFragment(main.get()) is DealFilterFragment }
    }

    @Test fun aLinkToAnUnknownDealOpensTheBrowser() {
        // A browser activity registered for VIEW intents with https data and the DEFAULT and
        // BROWSABLE categories, so the link has somewhere to go.
        val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("https")
            })
        }
        val activity = openLink("gibt-es-nicht")
        var opened: Intent? = null
        // Polls until the activity has started another one and keeps that intent.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The started intent must carry the link unchanged.
        assertEquals("${backend.baseUrl()}/deals/gibt-es-nicht", opened!!.dataString)
        // It must resolve to the registered browser activity.
        assertEquals(browser, opened!!.component)
    }
}
