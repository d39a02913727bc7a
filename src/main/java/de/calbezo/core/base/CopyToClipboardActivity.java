package de.calbezo.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CopyToClipboardActivity extends Activity {
    private static final String URL_KEY = "url";

    private static final String SUCCESS_KEY = "success";

    private static final String ERROR_KEY = "error";

    /**
     * Copies the url passed in the intent to the clipboard and finishes itself right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras left out by createIntent fall back to the default success and error messages
        // here.
        ClipboardHelper.copyToClipboard(
                this,
                getIntent().getStringExtra(URL_KEY),
                getIntent().getIntExtra(SUCCESS_KEY, R.string.success_copy_link),
                getIntent().getIntExtra(ERROR_KEY, R.string.app_error_copy_link));
        finish();
    }

    /**
     * Creates the intent that starts this activity. Non-positive message ids fall back to the defaults.
     */
    public static Intent createIntent(
            Context context,
            String url,
            int successResId,
            int errorResId) {
        Intent intent = new Intent(context, CopyToClipboardActivity.class);
        intent.putExtra(URL_KEY, url);
        // Only positive ids are stored. Leaving an extra out makes onCreate use its default
        // message.
        if (successResId > 0)
            intent.putExtra(SUCCESS_KEY, successResId);
        if (errorResId > 0)
            intent.putExtra(ERROR_KEY, errorResId);
        return intent;
    }
}
