package de.calbezo.core.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;

public class UrlFromClipboardActivity extends Activity {
    public static final String ACTION_GET_URL_FROM_CLIPBOARD = "action_get_url_from_clipboard";

    /**
     * Reads a web url from the clipboard. If it points to an image, it is returned as result with
     * {@link #ACTION_GET_URL_FROM_CLIPBOARD}; otherwise an error message is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url =
            ClipboardHelper.pasteFromClipboard(
                this,
                Patterns.WEB_URL,
                R.string.success_paste_link,
                R.string.app_error_paste_link);

        // A url is returned only after isImageUrl accepts it, which can block onCreate on a
        // network check.
        if (url != null && ImageProvider.isImageUrl(url)) {
            setResult(RESULT_OK, new Intent(ACTION_GET_URL_FROM_CLIPBOARD, UriUtils.parseUri(url)));
        }
        else {
            // No result is set here, so the caller receives RESULT_CANCELED.
            ToastHelper.show(this, R.string.app_error_paste_link);
        }

        finish();
    }
}
