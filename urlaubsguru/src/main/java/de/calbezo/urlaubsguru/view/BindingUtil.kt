/*
 * A data binding adapter that renders an HTML string as styled text in a TextView.
 */
package de.calbezo.urlaubsguru.view

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.TextView
import androidx.databinding.BindingAdapter

class BindingUtil {
    companion object {
        @BindingAdapter("android:htmlText")
        @JvmStatic
        fun setHtmlTextValue(textView: TextView, htmlText: String?) {
            // A null string leaves the TextView's current text unchanged.
            htmlText ?: return

            val spanned: Spanned
            // The fromHtml overload that takes flags exists only from API 24, so older devices use
            // the deprecated form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                spanned = Html.fromHtml(htmlText)
            }

            textView.text = spanned
        }
    }
}
