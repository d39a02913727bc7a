/*
 * Detail screen for a bonus deal: it loads the deal for the given id, binds it through a
 * DetailHelper and sets the collapsing toolbar title. The helper, created in onCreate, also
 * receives back presses, events and layout updates. The activity closes itself whenever it resumes
 * or is reconfigured in multi-pane mode.
 */
package de.calbezo.app.details;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import de.calbezo.app.base.PageType;
import de.calbezo.app.community.DetailHelper;
import de.calbezo.core.api.dao.Dao;
import de.calbezo.core.api.model.Deal;
import de.calbezo.core.ui.activity.DetailActivity;
import de.calbezo.core.ui.activity.PageFragmentFactory;
import de.calbezo.core.ui.activity.ScreenAction;
import de.calbezo.app.R;

public class MyBonusDealDetailActivity extends DetailActivity {

	private DetailHelper helper;

	@Override
	protected void requestFeatures() {
		// Asks for the action bar to overlay the content; window features have to be requested
		// before the content view is set.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	}

	@Override
	protected PageFragmentFactory createPage(String action) {
		return getPageType(action);
	}

	protected PageType getPageType(String action) {
		return PageType.MY_BONUS_DEAL_DETAILS;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_detail;
	}

	@Override
	protected int getHomeIcon() {
		return super.getHomeIcon();
	}

	@Override
	public int getThemeColor() {
        return super.getThemeColor();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new DetailHelper(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isMultiPane()) {
			finish();
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		helper.updateLayout();
		if (isMultiPane()) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (!helper.handleBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected synchronized void  handleEvent(final ScreenAction action, Intent intent) {
		// The helper sees each event before the base class handles it.
		helper.handleEvent(action, intent);
		super.handleEvent(action, intent);
	}

	@Override
	protected void bindItem(String type, long itemId) {
		// Tries findDeal first and falls back to getDeal; a deal missing from both leaves the
		// helper unbound and the title empty.
		Deal deal = Dao.findDeal(itemId);
		if (deal == null) {
			deal = Dao.getDeal(itemId);
		}
		if (deal != null) {
			helper.bind(type, deal);
		}
		if (getCollapsingToolbar() != null) {
			getCollapsingToolbar().setTitle(deal != null ? deal.getTitle() : "");
		}
	}

}
