/*
 * Plain preference that applies the common font to its row every time the row is bound, with
 * shouldTint() choosing the flag passed along.
 */
package de.calbezo.core.ui.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import de.calbezo.core.ui.util.FontSetup;

/**
 * Base class for app preferences
 */
public class Preference extends android.preference.Preference {
    public Preference(Context context) {
        super(context);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Use common font
        FontSetup.applyFont(view, shouldTint());
    }

    /**
     * Read on every bind; subclasses override it to change the second argument given to
     * FontSetup.applyFont, which defaults to false here.
     */
    protected boolean shouldTint() {
        return false;
    }
}
