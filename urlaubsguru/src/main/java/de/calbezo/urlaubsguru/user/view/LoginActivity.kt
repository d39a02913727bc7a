/*
 * Shows the login screen with resources forced to the locale chosen in the app settings.
 * attachBaseContext runs before onCreate, so the base context is replaced by one whose
 * configuration carries that locale, and the JVM default locale is also set. Below API 24 the
 * existing Resources are updated in place; from API 24 a new configuration context is built. The
 * activity also supplies plural strings for IResourceProvider, and the companion's show starts it
 * from any Context.
 */
package de.calbezo.urlaubsguru.user.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.view.components.IResourceProvider

import java.util.Locale

class LoginActivity : AppCompatActivity(),
	IResourceProvider {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_login)

	}

	override fun getQuantityString(resID: Int, quantity: Int): String = resources.getQuantityString(resID, quantity)

	override fun getQuantityString(resID: Int, quantity: Int, vararg args: Any): String = resources.getQuantityString(resID, quantity, *args)

	private fun updateBaseContextLocale(context: Context): Context {
		val selectedLocale: Locale = HGApplication.settingsService.getSelectedLocale()
		Locale.setDefault(selectedLocale)
		// Build.VERSION_CODES.N is API 24, which is the level where createConfigurationContext
		// replaces updateConfiguration for locale changes.
		return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			updateResourcesLocaleLegacy(context, selectedLocale)
		} else {
			updateResourcesLocale(context, selectedLocale)
		}

	}


	private fun updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
		val resources: Resources = context.resources
		val configuration: Configuration = resources.configuration
		configuration.locale = locale
		@Suppress("DEPRECATION")
		resources.updateConfiguration(configuration, resources.displayMetrics)
		return context
	}

	private fun updateResourcesLocale(context: Context, locale: Locale): Context {
		val configuration: Configuration = context.resources.configuration
		configuration.setLocale(locale)
		// Only this returned context carries the locale, so callers must use it rather than the
		// original.
		return context.createConfigurationContext(configuration)
	}

	override fun attachBaseContext(base: Context) {
		// This has to happen here, before setContentView in onCreate, so that inflated views
		// resolve their strings in the selected locale.
		super.attachBaseContext(updateBaseContextLocale(base))
	}


	companion object {

		fun show(context: Context) {
			context.startActivity(Intent(context, LoginActivity::class.java))
		}
	}
}
