/*
 * Shows the details of one post. bindItem resolves the post from a list type and id and sets the
 * header, overlay, toolbar and price views according to whether the post is hot or exclusive. It
 * then marks the post viewed and hands it to a DetailHelper, which also handles back presses,
 * events and layout updates. Flavors change the back icon, theme color, scrim colors and action
 * bar overlay, and MY_TOP_DEALS adds a price view that toggles between two price texts.
 */
package de.calbezo.app.details;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.app.base.PostNavigator;
import de.calbezo.app.community.DetailHelper;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.dao.Dao;
import de.calbezo.core.api.model.Post;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.base.LaidOutCallback;
import de.calbezo.core.ui.activity.DetailActivity;
import de.calbezo.core.ui.activity.PageFragmentFactory;
import de.calbezo.core.ui.activity.ScreenAction;

public class PostDetailActivity extends DetailActivity {

	private DetailHelper helper;
	private Post post;
	private TextView priceDiscountView;
	private View priceLayout;
	/**
	 * Tracks which price text the toggle shows; it is reset to false on each bind.
	 */
	private boolean showAlternatePrice;

	@Override
	protected PageFragmentFactory createPage(String action) {
		return getPageType(action);
	}

	protected PageType getPageType(String action) {
		return PageType.POST_DETAILS;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_post_detail;
	}

	@Override
	protected int getHomeIcon() {
		if (AppFlavor.is(AppFlavor.PANDA_OUTFITTERS, AppFlavor.MY_TOP_DEALS, AppFlavor.HOLIDAY_GURU)) {
			return R.drawable.ic_arrow_back_white_24dp;
		}
		return super.getHomeIcon();
	}

	@Override
	public int getThemeColor() {
		if (AppFlavor.is(AppFlavor.PANDA_OUTFITTERS, AppFlavor.MY_TOP_DEALS, AppFlavor.HOLIDAY_GURU)) {
			return android.R.color.white;
		}
		return super.getThemeColor();
	}

	@Override
	protected void requestFeatures() {
		// Every flavor except HOLIDAY_GURU gets the action bar drawn over the content.
		if (AppFlavor.isNot(AppFlavor.HOLIDAY_GURU)) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new DetailHelper(this);
		if (AppFlavor.is(AppFlavor.PANDA_OUTFITTERS, AppFlavor.MY_TOP_DEALS)) {
			getCollapsingToolbar().setStatusBarScrimColor(AppContext.resolveColor(android.R.color.transparent));
			getCollapsingToolbar().setContentScrimColor(AppContext.resolveColor(R.color.inputBackground));
		}
		if (AppFlavor.is(AppFlavor.MY_TOP_DEALS)) {
			// These views are looked up only for MY_TOP_DEALS, so in other flavors they stay null
			// and bindItem skips them.
			priceDiscountView = (TextView) findViewById(R.id.tvPriceDiscount);
			priceLayout = findViewById(R.id.llPrice);
			// The callback checks for a header container with nonzero height, and applyTopMargin
			// adds getTopOffset() to the price layout's existing top margin.
			new LaidOutCallback(getHeaderContainer()) {
				@Override
				protected boolean isLaidOut() {
					return getHeaderContainer().getHeight() > 0;
				}

				@Override
				protected void applyTopMargin() {
					((ViewGroup.MarginLayoutParams) priceLayout.getLayoutParams()).topMargin += getTopOffset();
					priceLayout.requestLayout();
				}
			};
			priceLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks do nothing until a post with price text has been bound.
					if (post == null || post.getPriceText() == null) {
						return;
					}
					showAlternatePrice = !showAlternatePrice;
					// Example: the first click sets the flag to true and shows the alternate price
					// text; a second click brings back the regular one.
					priceDiscountView.setText(showAlternatePrice ? post.getAlternatePriceText() : post.getPriceText());
				}
			});
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		helper.updateLayout();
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
		switch (action) {
			case REFRESH_FAVORITES:
				// REFRESH_FAVORITES is stored as pending with its intent and then still passed to
				// super.
				action.setPending(intent);
				break;
		}
		super.handleEvent(action, intent);
	}

	@Override
	protected boolean isChinaVariant() {
		return AppFlavor.is(AppFlavor.CHINA_GADGETS);
	}

	@Override
	protected void openDefault() {
		PostNavigator.openPost(-1L, this);
	}

	@Override
	public void closeDetail() {
		finish();
	}

	@Override
	protected int getImageMinHeight() {
		// Lists of type "bonus_deals" use their own minimum header image height.
		if (TextUtils.equals(getListType(), "bonus_deals")) {
			return AppContext.getAppResources().getDimensionPixelSize(R.dimen.detail_image_min_height_bonus);
		}
		return super.getImageMinHeight();
	}

	@Override
	protected void bindItem(String type, long itemId) {
		// Looks up by type and id first, then by id alone.
		post = Dao.findPost(type, itemId);
		if (post == null) {
			post = Dao.getPost(itemId);
		}
		boolean exclusive = post != null && post.isExclusive();
		if (getCollapsingToolbar() != null) {
			boolean hot = post != null && post.isHot();
			// Hot posts hide the header view, and hot or exclusive posts also hide the overlay;
			// for exclusive posts the toolbar's title and background are left unchanged.
			getHeaderView().setVisibility(hot ? View.GONE : View.VISIBLE);
			getHeaderOverlay().setVisibility(exclusive || hot ? View.GONE : View.VISIBLE);
			if (!exclusive) {
				// Line breaks in the title become spaces, so "A\nB" shows as "A B"; a missing post
				// clears the title.
				getCollapsingToolbar().setTitle(post == null ? "" : post.getTitle().replace('\n', ' '));
				getCollapsingToolbar().setBackgroundColor(AppContext.resolveColor(hot ? R.color.primary : android.R.color.transparent));
				if (AppFlavor.is(AppFlavor.MY_TOP_DEALS)) {
					refreshToolbar();
				}
			}
		}
		if (priceLayout != null) {
			priceLayout.setVisibility(exclusive ? View.GONE : View.VISIBLE);
		}
		if (priceDiscountView != null) {
			// Each new bind starts from the regular price before bindPrice fills the view.
			showAlternatePrice = false;
			PostNavigator.bindPrice(post, priceDiscountView);
		}
		if (post != null) {
			Dao.markViewed(post);
		}
		// The helper is bound even when the post is null.
		helper.bind(type, post);
	}

	/**
	 * Gives subclasses the helper's comments state; it is final, so they cannot override it.
	 */
	protected final boolean isCommentsOpen() {
		return helper.isCommentsOpen();
	}

}
