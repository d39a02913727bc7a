/*
 * Detail screen for a shop, opened from the shops list or from a post. bindItem takes the shop
 * directly for the "shops" type, or through a post for other types. It then binds the post or the
 * shop into a DetailHelper and titles the collapsing toolbar with the shop name. The helper also
 * handles back presses, events and layout updates, and the activity closes itself when it resumes
 * or is reconfigured in multi-pane mode.
 */
package de.calbezo.app.details;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.app.community.DetailHelper;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.dao.Dao;
import de.calbezo.core.api.model.Post;
import de.calbezo.core.api.model.Shop;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.ui.activity.DetailActivity;
import de.calbezo.core.ui.activity.PageFragmentFactory;
import de.calbezo.core.ui.activity.ScreenAction;

public class ShopDetailActivity extends DetailActivity {

	private DetailHelper helper;

	@Override
	protected void requestFeatures() {
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	}

	@Override
	protected PageFragmentFactory createPage(String action) {
		return getPageType(action);
	}

	protected PageType getPageType(String action) {
		return PageType.SHOP_DETAILS;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_detail;
	}

	@Override
	protected int getHomeIcon() {
		if (AppFlavor.is(AppFlavor.MY_TOP_DEALS)) {
			return R.drawable.ic_arrow_back_white_24dp;
		}
		return super.getHomeIcon();
	}

	@Override
	public int getThemeColor() {
		if (AppFlavor.is(AppFlavor.MY_TOP_DEALS)) {
			return android.R.color.white;
		}
		return super.getThemeColor();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new DetailHelper(this);
		// PANDA_OUTFITTERS and MY_TOP_DEALS get a transparent status bar scrim and the input
		// background color as the content scrim.
		if (AppFlavor.is(AppFlavor.PANDA_OUTFITTERS, AppFlavor.MY_TOP_DEALS)) {
			getCollapsingToolbar().setStatusBarScrimColor(AppContext.resolveColor(android.R.color.transparent));
			getCollapsingToolbar().setContentScrimColor(AppContext.resolveColor(R.color.inputBackground));
		}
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
		// The helper, created in onCreate, updates its layout first; then the screen closes if the
		// new configuration is multi-pane.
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
	protected synchronized void handleEvent(final ScreenAction action, Intent intent) {
		helper.handleEvent(action, intent);
		super.handleEvent(action, intent);
	}

	@Override
	protected void bindItem(String type, long itemId) {
		Post post = null;
		Shop shop;
		// For the "shops" type the entry for itemId is read from that type's items and cast to
		// Shop. Other types resolve a post first, trying the type-specific lookup and then the
		// id-only one, and take the post's shop.
		if (type.equals("shops")) {
			shop = (Shop) Dao.getItems(type).get(itemId);
		} else {
			post = Dao.findPost(type, itemId);
			if (post == null) {
				post = Dao.getPost(itemId);
			}
			shop = post != null ? post.getShop() : null;
		}
		// A found post is bound instead of its shop; otherwise the shop is bound, which may be
		// null.
		if (post != null) {
			helper.bind(type, post);
		} else {
			helper.bind(type, shop);
		}
		if (getCollapsingToolbar() != null) {
			// A missing shop clears the title.
			getCollapsingToolbar().setTitle(shop != null ? shop.getName() : "");
			if (AppFlavor.is(AppFlavor.MY_TOP_DEALS)) {
				refreshToolbar();
			}
		}
	}

}
