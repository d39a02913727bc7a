/*
 * Switch preference that, on every bind, applies the common font and wires the row's switch widget
 * so that a toggle is stored only if the preference's change listener accepts it. Both the
 * framework Switch and the support SwitchCompat are found by searching the row's view tree. A
 * rejected toggle is undone on the widget without being reported again.
 */
package de.calbezo.core.ui.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import de.calbezo.core.ui.util.FontSetup;

public class SwitchPreference extends android.preference.SwitchPreference {
    public SwitchPreference(Context context) {
        super(context);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        FontSetup.applyFont(view, shouldTint());
        // The bound row is cast to ViewGroup, so it must be one for the search to run.
        attachCheckListener((ViewGroup) view);
    }

    protected boolean shouldTint() {
        return false;
    }

    private void attachCheckListener(ViewGroup view) {
        if (view != null) {
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The state is stored only when the change listener accepts it; otherwise the
                    // widget is flipped back without asking the change listener again.
                    if (callChangeListener(isChecked)) {
                        // setChecked stores the new state, and subclasses such as
                        // AnonymousTrackingSwitchPreference react to it there.
                        setChecked(isChecked);
                    } else {
                        // The listener is removed while the widget is flipped back, so the revert
                        // does not call this method again; example: turning the switch on with a
                        // listener that returns false sets it straight back to off.
                        buttonView.setOnCheckedChangeListener(null);
                        buttonView.setChecked(!isChecked);
                        buttonView.setOnCheckedChangeListener(this);
                    }
                }
            };

            // Route the first switch widget's check changes through the
            // preference's change listener
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);

                if (child instanceof Switch) {
                    Switch widget = (Switch) child;
                    // Makes the widget itself take taps, so changes reach this listener.
                    widget.setClickable(true);
                    widget.setOnCheckedChangeListener(listener);
                    break;
                } else if (child instanceof SwitchCompat) {
                    SwitchCompat widget = (SwitchCompat) child;
                    widget.setClickable(true);
                    widget.setOnCheckedChangeListener(listener);
                    break;
                } else if (child instanceof ViewGroup) {
                    // Nested groups are searched depth-first; the break above ends only the loop
                    // of the group where a switch was found.
                    attachCheckListener((ViewGroup) child);
                }
            }
        }
    }
}
