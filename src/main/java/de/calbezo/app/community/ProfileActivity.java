/*
 * Full-screen detail activity for the profile page, with a black back arrow and display mode 1 set
 * on its fragment. It uses the CHINA_GADGETS flavor as its China variant and opens post -1 as its
 * default.
 */
package de.calbezo.app.community;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.app.base.PostNavigator;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.ui.activity.DetailActivity;
import de.calbezo.core.ui.activity.PageFragmentFactory;
import de.calbezo.core.ui.fragment.BaseFragment;

public class ProfileActivity extends DetailActivity {

	@Override
	protected PageFragmentFactory createPage(String action) {
		return getPageType(action);
	}

	/**
	 * Returns PROFILE for any action; createPage delegates here, so a subclass can change the page
	 * type by overriding this method.
	 */
	protected PageType getPageType(String action) {
		return PageType.PROFILE;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_detail_full_screen;
	}

	@Override
	protected int getHomeIcon() {
		return R.drawable.ic_arrow_back_black_24dp;
	}

	@Override
	protected void setupFragment(BaseFragment fragment) {
		fragment.setDisplayMode(1);
	}

	@Override
	protected boolean isChinaVariant() {
		return AppFlavor.is(AppFlavor.CHINA_GADGETS);
	}

	@Override
	protected void openDefault() {
		PostNavigator.openPost(-1L, this);
	}

}
