/*
 * Onboarding screen that varies by flavor: HOLIDAY_GURU shows four pages over its own background
 * image, while other flavors show three pages over the default background. Positions below the
 * page count map to the onboarding page type, and any position past it maps to a blank page.
 */
package de.calbezo.app.main;

import android.os.Build;
import android.os.Bundle;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.ui.activity.OnboardingBaseActivity;
import de.calbezo.core.ui.activity.PageFragmentFactory;
import de.calbezo.core.ui.view.BackgroundDrawableWrapper;

public class OnboardingActivity extends OnboardingBaseActivity {
    @Override
    protected PageFragmentFactory getPageFactory(int position) {
        return getPage(position);
    }

    @Override
    protected boolean useDefaultBackground() {
        return AppFlavor.isNot(AppFlavor.HOLIDAY_GURU);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU)) {
            // The background is looked up by resource name at runtime and wrapped before it is set
            // on the root view.
            BackgroundDrawableWrapper d = new BackgroundDrawableWrapper(AppContext.getDrawable(getResources().getIdentifier("onboarding_background", "drawable", getPackageName()), getTheme()));

            // setBackground exists only from JELLY_BEAN onward, so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                findViewById(R.id.vgBackground).setBackgroundDrawable(d);
            else
                findViewById(R.id.vgBackground).setBackground(d);
        }
    }

    @Override
    protected int getPageCount() {
        return AppFlavor.is(AppFlavor.HOLIDAY_GURU) ? 4 : 3;
    }

    protected PageType getPage(int position) {
        return position < getPageCount() ? PageType.PAGE_ONBOARDING : PageType.BLANK;
    }
}
