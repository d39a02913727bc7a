/*
 * Profile screen for single-pane layouts: it closes itself once a configuration change makes the
 * layout multi-pane.
 */
package de.calbezo.app.community;

import android.content.res.Configuration;

public class PortraitProfileActivity extends ProfileActivity {

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isMultiPane()) {
            finish();
        }
    }
}
