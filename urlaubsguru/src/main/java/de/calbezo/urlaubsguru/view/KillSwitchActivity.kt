/*
 * Shows a fixed screen from activity_kill_switch, which show starts from any Context. Before
 * creation, attachBaseContext swaps in a context whose resources use the locale from the settings
 * service, so the layout and the IResourceProvider plural lookups come out in the chosen language.
 */
package de.calbezo.urlaubsguru.view

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import java.util.Locale

/**
 * An activity that is shown when the kill switch was activated.
 */

class KillSwitchActivity : AppCompatActivity(), IResourceProvider {
    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, KillSwitchActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag exists from API 23 (M) on; it makes the status bar icons dark
        // so they show on a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_kill_switch)
    }
    override fun getQuantityString(resID: Int, quantity: Int): String {
        return resources.getQuantityString(resID, quantity)
    }

    override fun getQuantityString(resID: Int, quantity: Int, vararg args: Any): String {
        return resources.getQuantityString(resID, quantity, *args)
    }
    private fun updateBaseContextLocale(context: Context): Context {
        val language = HGApplication.settingsService.getSelectedLocale()
        // Also changes the JVM-wide default locale, which affects locale-dependent formatting
        // across the whole process.
        Locale.setDefault(language)

        // API 24 and up get a new configuration context; older versions change the given context's
        // resources in place and return that same context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResourcesLocale(context, language)
        } else updateResourcesLocaleLegacy(context, language)

    }

    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Runs before onCreate, so every resource lookup of this activity sees the chosen locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(updateBaseContextLocale(base))
    }
}
