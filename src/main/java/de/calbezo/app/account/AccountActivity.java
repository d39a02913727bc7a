/*
 * Hosts the account page as a single fragment inside a container layout and lets that fragment
 * handle back presses before the activity does.
 */
package de.calbezo.app.account;

import android.os.Bundle;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.core.ui.activity.BaseActivity;
import de.calbezo.core.ui.fragment.BaseFragment;

public class AccountActivity extends BaseActivity {

    private BaseFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = PageType.ACCOUNT.create();
        addFragment(fragment.setDisplayMode(1), R.id.container);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; the default handling runs only when it returns
        // false or no fragment has been created yet.
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

}
