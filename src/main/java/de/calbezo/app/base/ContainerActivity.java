/*
 * Restyles the base container activity for the HOLIDAY_GURU flavor with a white theme color, a
 * white back arrow and a black status bar, and otherwise keeps the base styling.
 */
package de.calbezo.app.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import de.calbezo.app.R;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.ui.activity.BaseContainerActivity;

public class ContainerActivity extends BaseContainerActivity {

    @Override
    public int getThemeColor() {
        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU)) {
            return android.R.color.white;
        }
        return super.getThemeColor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU)) {
            // The action bar can be absent, so the icon is set only when one exists.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
            // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep
            // their default status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.BLACK);
            }
        }
    }
}
