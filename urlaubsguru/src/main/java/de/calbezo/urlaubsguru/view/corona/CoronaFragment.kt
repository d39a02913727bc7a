package de.calbezo.urlaubsguru.view.corona

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.CoronaViewBinding
import de.calbezo.urlaubsguru.feature_toggle.RuntimeBehavior

import java.util.Locale

/**
 * Simple fragment which provides a overlay for our corona page.
 */
class CoronaFragment : Fragment() {

    lateinit var binding: CoronaViewBinding

    /**
     * This function clarifies what happens when the fragment is created.
     *
     * @param [inflater] view to be displayed in this fragment.
     * @param [container] viewgroup wrapping the view.
     * @param [savedInstanceState] bundle holding persistent data.
     *
     * @return the inflated view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = CoronaViewBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // JavaScript is switched on before loadUrl so the page's scripts already run on the first
        // load.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(webViewURL())
    }

    /**
     * This function helps to select the right language of the corona website
     *
     * @return: String - the URL as a Corona website
     */
    private fun webViewURL(): String {
        // Without a config the plain website_url is used and the keys "enabled" and "links" are
        // never read.
        val json = RuntimeBehavior.getLotteryConfig() ?: return getString(R.string.website_url)
        json.let {
            try {
                // The link key is the lowercased country code, e.g. "DE" becomes "de"; Locale.ROOT
                // keeps the result independent of the device's case rules.
                if (it.getBoolean("enabled")) {
                    val locale = HGApplication.settingsService.getSelectedLocale()
                    return it.getJSONObject("links")
                        .getString(locale.country.toLowerCase(Locale.ROOT))
                }
            } catch (ex: Exception) {
                // Fall back to the German link if the config has one
                if (it.has("links") && it.getJSONObject("links").has("de")) {
                    return it.getJSONObject("links").getString("de")
                }
            }
        }

        // Reached when "enabled" is false, or the lookup failed and there is no "de" link.
        return getString(R.string.url_corona)
    }
}
