/*
 * Dialog preference that edits a 24-hour time stored as a string. The hour and minute fields hold
 * the current value: parsed from the persisted or default string on start, loaded into a
 * TimePicker when the dialog binds, and replaced only when OK is pressed with a changed time the
 * change listener accepts. The string is written by SleepTime.format and read back by splitting on
 * ':'.
 */
package de.calbezo.app.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import de.calbezo.core.base.SleepTime;
import de.calbezo.core.ui.preference.BaseDialogPreference;

public class TimePreference extends BaseDialogPreference {

    /**
     * Created anew each time the dialog opens; onBindDialogView and onDialogClosed both rely on
     * it.
     */
    private TimePicker timePicker;
    private int hour;
    private int minute;

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonTexts(context);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonTexts(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setButtonTexts(context);
    }

    private void setButtonTexts(Context context) {
        setPositiveButtonText(context.getString(android.R.string.ok));
        setNegativeButtonText(context.getString(android.R.string.cancel));
    }


    @Override
    protected View onCreateDialogView() {
        timePicker = new TimePicker(getContext());
        timePicker.setIs24HourView(true);
        return timePicker;
    }

    @Override
    protected boolean shouldTint() {
        return true;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // setHour and setMinute exist only from API 23, so older releases use the setCurrent
        // variants.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            timePicker.setCurrentHour(this.hour);
            timePicker.setCurrentMinute(this.minute);
        } else {
            timePicker.setHour(this.hour);
            timePicker.setMinute(this.minute);
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            int hour;
            int minute;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                hour = timePicker.getCurrentHour();
                minute = timePicker.getCurrentMinute();
            } else {
                hour = timePicker.getHour();
                minute = timePicker.getMinute();
            }
            // An unchanged time causes neither a listener call nor a write. For example, stored
            // 22:30 with the picker still at 22:30 does nothing.
            if (hour != this.hour || minute != this.minute) {
                final String summary = SleepTime.format(hour, minute);
                // If the listener vetoes, the old fields, summary and persisted string all stay as
                // they were.
                if (callChangeListener(summary)) {
                    this.hour = hour;
                    this.minute = minute;
                    setSummary(summary);
                    persistString(summary);
                }
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as a raw string, for example "22:00", and parsed later in
        // onSetInitialValue.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        String summary;
        if (restoreValue) {
            // Restoring with no default falls back to "00:00".
            if (defaultValue == null) {
                summary = getPersistedString("00:00");
            } else {
                summary = getPersistedString(defaultValue.toString());
            }
        } else {
            summary = defaultValue.toString();
        }

        setSummary(summary);
        // The string must be "H:M" with numeric parts; "07:45" gives hour 7 and minute 45.
        this.hour = parseHour(summary);
        this.minute = parseMinute(summary);
    }

    /**
     * Throws NumberFormatException when the part before ':' is not a number.
     */
    public static int parseHour(String time) {
        return Integer.parseInt(time.split(":")[0]);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when the string has no ':'.
     */
    public static int parseMinute(String time) {
        return Integer.parseInt(time.split(":")[1]);
    }

}
