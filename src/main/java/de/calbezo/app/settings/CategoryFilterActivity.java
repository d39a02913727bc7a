/*
 * Hosts one category page in the container view and closes when the OK button is tapped. Which
 * page appears depends on whether a filter argument was passed and on the app flavor.
 */
package de.calbezo.app.settings;

import android.os.Bundle;
import android.view.View;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.ui.activity.BaseActivity;

public class CategoryFilterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a filter argument, "My Top Deals" shows the category blocker instead of the filter
        showPage(getFilterArg() != null || AppFlavor.isNot(AppFlavor.MY_TOP_DEALS) ?
                PageType.CATEGORY_FILTER.create().withArgs(getFilterArg()) :
                PageType.CATEGORY_BLOCKER.create(), R.id.container);

        // The activity is its own click listener, so tapping bOk ends it without setting a result.
        findViewById(R.id.bOk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

}
