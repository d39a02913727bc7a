/*
 * Switch preference that copies every checked state it is given into AppSettings as the anonymous
 * tracking setting, on top of the font handling and listener wiring of SwitchPreference.
 */
package de.calbezo.core.ui.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import de.calbezo.core.base.AppSettings;

public class AnonymousTrackingSwitchPreference extends SwitchPreference {
    public AnonymousTrackingSwitchPreference(Context context) {
        super(context);
    }

    public AnonymousTrackingSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnonymousTrackingSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnonymousTrackingSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // Runs after the superclass stores the value, for the initial value the framework applies
        // as well as for switch changes the listener accepts, so AppSettings follows the stored
        // state.
        AppSettings.setAnonymousTrackingEnabled(checked);
    }
}
