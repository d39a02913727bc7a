/*
 * List preference that applies the common font to its row and its dialog, and shows the selected
 * entry's label as its summary once the stored value is restored and after each confirmed choice.
 */
package de.calbezo.core.ui.preference;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import de.calbezo.core.ui.util.FontSetup;

/**
 * Preference allowing user to select one entry from a list of values
 */
public class ListPreference extends android.preference.ListPreference {
    public ListPreference(Context context) {
        super(context);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Use common font
        FontSetup.applyFont(view, true);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        // Use common font for dialog
        FontSetup.applyFont((AlertDialog) getDialog());
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        super.onSetInitialValue(restoreValue, defaultValue);

        // Use selected value as summary
        setSummary(getEntry());
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // A cancelled dialog leaves the value unchanged, so the summary is kept.
        if (positiveResult) {
            // Use selected value as summary
            setSummary(getEntry());
        }
    }
}
