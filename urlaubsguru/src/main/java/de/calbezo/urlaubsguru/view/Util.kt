/*
 * Opens a link in an external browser app and records that with the tracking service. The string
 * overload parses the text and hands it to the Uri overload. That overload asks the package
 * manager which activity handles a bare https link by default, then pins the view intent to that
 * activity so the link opens in that handler and not in any other app that claims the URL.
 */
package de.calbezo.urlaubsguru.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.tracking.AppEvent

class Util {
    companion object {
        fun openInBrowser(context: Context, url: String) {
            val uri = Uri.parse(url)
            openInBrowser(context, uri)
        }

        fun openInBrowser(context: Context, url: Uri) {
            val openUrlIntent = Intent(Intent.ACTION_VIEW, url)
            val launchBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))

            // Open the URL with the default browser
            val resolveInfo = context.packageManager.resolveActivity(
                launchBrowserIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // If nothing resolves, the component stays null and the system picks a handler for the
            // URL itself.
            openUrlIntent.component = resolveInfo?.activityInfo?.applicationInfo?.packageName?.let {
                ComponentName(
                    it,
                    resolveInfo.activityInfo.name
                )
            }

            context.startActivity(openUrlIntent)

            // Tracking runs only after startActivity returns, so a launch that throws records
            // nothing.
            HGApplication.trackingService.trackEvent(AppEvent.SharedLinkOpenedInBrowser(url.toString()))
        }
    }

}
