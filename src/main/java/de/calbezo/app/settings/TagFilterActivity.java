/*
 * Shows the tag filter page in the container and closes on OK. Unlike the category screen, it
 * takes no argument and does not depend on the flavor.
 */
package de.calbezo.app.settings;

import android.os.Bundle;
import android.view.View;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.core.ui.activity.BaseActivity;

public class TagFilterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tag_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showPage(PageType.TAG_FILTER.create(), R.id.container);
        // Tapping OK ends the activity without setting a result.
        findViewById(R.id.bOk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

}
