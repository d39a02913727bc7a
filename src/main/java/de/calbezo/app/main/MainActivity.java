/*
 * Runs the app's main screen. It reads start-up and push extras, picks the first theme, and wires
 * the floating action button, an optional bottom tab bar and, on tablets, a side detail panel. It
 * then routes deep links, shared content, push posts, search queries and screen events to themes
 * and pages. Intent data is parked in the pending fields during onCreate, or while the activity is
 * not ready, and consumed later in onResume. Each tab's position in the bottom bar equals its
 * index in bottomTabs, and every badge and selection update relies on that. Behaviour branches on
 * the active AppFlavor throughout.
 */
package de.calbezo.app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;

import de.calbezo.app.R;
import de.calbezo.app.base.BottomTab;
import de.calbezo.app.base.PageType;
import de.calbezo.app.base.PostNavigator;
import de.calbezo.app.base.Prompt;
import de.calbezo.app.base.ThemeType;
import de.calbezo.app.community.DetailHelper;
import de.calbezo.app.community.PortraitProfileActivity;
import de.calbezo.app.details.MyBonusDealDetailActivity;
import de.calbezo.app.details.PortraitPostDetailActivity;
import de.calbezo.app.details.PostDetailActivity;
import de.calbezo.app.details.ShopDetailActivity;
import de.calbezo.core.api.Api;
import de.calbezo.core.api.ApiSetup;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.dao.AccountStore;
import de.calbezo.core.api.dao.DataStore;
import de.calbezo.core.api.dao.PostRepository;
import de.calbezo.core.api.listing.PostList;
import de.calbezo.core.api.model.BonusDeal;
import de.calbezo.core.api.model.Post;
import de.calbezo.core.api.model.ShopDeal;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.base.DefaultSetup;
import de.calbezo.core.base.ErrorLogger;
import de.calbezo.core.base.LayoutWaiter;
import de.calbezo.core.base.PrefsHelper;
import de.calbezo.core.base.ToastHelper;
import de.calbezo.core.base.WebViewSetup;
import de.calbezo.core.ui.activity.AppResources;
import de.calbezo.core.ui.activity.BaseActivity;
import de.calbezo.core.ui.activity.NavTarget;
import de.calbezo.core.ui.activity.PageActivity;
import de.calbezo.core.ui.activity.RefreshState;
import de.calbezo.core.ui.activity.ScreenAction;
import de.calbezo.core.ui.activity.ViewBinder;
import de.calbezo.core.ui.fragment.BaseFragment;
import de.calbezo.core.ui.util.ActivityTracker;
import de.calbezo.core.ui.util.DialogHelper;
import de.calbezo.core.ui.util.MenuIconTinter;
import de.calbezo.core.ui.util.ViewAnimator;
import de.calbezo.core.ui.view.SearchHost;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import static de.calbezo.core.api.AppFlavor.CHINA_GADGETS;
import static de.calbezo.core.api.AppFlavor.DEAL_DOCTOR;
import static de.calbezo.core.api.AppFlavor.HOLIDAY_GURU;
import static de.calbezo.core.api.AppFlavor.MONSTER_DEALZ;
import static de.calbezo.core.api.AppFlavor.MY_TOP_DEALS;
import static de.calbezo.core.api.AppFlavor.is;
import static de.calbezo.core.api.AppFlavor.isNot;
import static de.calbezo.core.ui.activity.ScreenAction.HOME_CLICKED;
import static de.calbezo.core.ui.activity.ScreenAction.ICON_FONT_LOADED;
import static de.calbezo.core.ui.activity.ScreenAction.ORIENTATION_CHANGE_LAYOUT_DONE;
import static de.calbezo.core.ui.activity.ScreenAction.SEARCH_OPEN;
import static de.calbezo.core.ui.activity.ScreenAction.SEARCH_SUBMIT;
import static de.calbezo.core.ui.activity.ScreenAction.SHOW_PAGE;

public class MainActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchHost
{
	/**
	 * Floating action button; null until its ViewBinder binds it, which is why updateFabForPage
	 * and the setFab methods check it.
	 */
	private ImageView actionButton;

	/**
	 * True while a show/hide animation of the action button runs, so a second animation is not
	 * started on top of it; reset by the animation's end callback.
	 */
	private boolean buttonAnimating;

	/**
	 * Side detail panel, created only on tablets; every use checks it for null.
	 */
	private DetailHelper communityPanel;

	/**
	 * Stays null when the USE_BOTTOM_BAR resource is false; all bar code is guarded by a null
	 * check.
	 */
	private AHBottomNavigation bottomNavigation;

	private SearchView searchView;

	/**
	 * Post id from a push intent that could not be opened yet; a value above zero means pending,
	 * and onResume opens it and resets it to 0.
	 */
	private long pendingPostId;

	/**
	 * Search text kept across focus changes of the search field, restored when the field gains
	 * focus again.
	 */
	private String savedQuery;

	/**
	 * Target read from the start intent; getInitialItem uses it to choose the first theme, and
	 * onResume clears it once start-up is done.
	 */
	private PageType pendingPage;

	/**
	 * Page from the start intent's "item" int extra, shown on the primary screen in onResume and
	 * then cleared.
	 */
	private PageType pendingScreen;

	/**
	 * Tabs actually added to the bar, in enum order, so a bar position maps to a tab by index and
	 * indexOf gives -1 for a tab that is not displayed.
	 */
	private List<BottomTab> bottomTabs;

	/**
	 * Set between onSearchStart and onSearchEnd; while true, losing focus does not overwrite
	 * savedQuery.
	 */
	private boolean searchActive;

	@Override
	protected NavTarget getInitialTarget()
	{
		return getInitialItem();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_main;
	}

	@Override
	protected Class<? extends PageActivity> getActivityClass(String type)
	{
		// Maps a detail type string to the activity that shows it. For example "coupons" opens
		// ShopDetailActivity, and "chat" yields null under CHINA_GADGETS. Any unknown type falls
		// back to the portrait post detail.
		switch (type) {
			case "my_bonus_deals":
				return MyBonusDealDetailActivity.class;
			case "shops":
			case "coupons":
				return ShopDetailActivity.class;
			case "chat":
				return isNot(CHINA_GADGETS)
						? PortraitProfileActivity.class : null;
			default:
				return PortraitPostDetailActivity.class;
		}
	}

	@Override
	protected void addExtras(Intent intent)
	{
		// The flag is true only on tablets whose detail panel is currently open, so the started
		// page can show comments right away.
		intent.putExtra("open_comments", communityPanel != null && communityPanel.isOpen());
	}

	/**
	 * Chooses the first theme. With a pending push id and more than one pending post (and the
	 * flavor not MY_TOP_DEALS), a list of push results is shown instead of a single post. The id
	 * is reset to 0 so onResume does not also open it.
	 */
	protected ThemeType getInitialItem()
	{
		ThemeType theme;
		if (isNot(MY_TOP_DEALS) && pendingPostId > 0 && PostRepository.getPendingPosts().size() > 1)
		{
			pendingPostId = 0;
			theme = is(DEAL_DOCTOR) ? ThemeType.FEED : ThemeType.PUSH_RESULTS;
		}
		else
			theme = (pendingPage != null)
					? ThemeType.valueOf(pendingPage.name())
					: (is(HOLIDAY_GURU) ? ThemeType.HOME : ThemeType.DEALS);
		return theme;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Drops events queued before this activity existed, so a fresh start does not replay stale
		// navigation.
		ScreenAction.clearPendingEvents();

		if (getIntent() != null && getIntent()
				.getExtras() != null)
		{
			// These extras are read before super.onCreate so that pendingPage and pendingPostId
			// are already set when getInitialItem reads them.
			pendingPage = (PageType) BaseFragment.getTargetFromIntent(getIntent());

			int item = getIntent().getIntExtra("item", -1);
			if (item < 0)
				pendingScreen = null;
			else
			{
				pendingScreen = PageType.values()[item];
				// The extra is removed so the same page is not shown again when the intent is
				// processed later.
				getIntent().removeExtra("item");
			}
		}

		if (getIntent() != null && getIntent().getExtras() != null)
		{
			// The same "item" key is read again as a long push post id; 0 means no push.
			pendingPostId = getIntent().getExtras()
					.getLong("item", 0);

			if (pendingPostId > 0)
			{
				AppSettings.PUSH_OPENED.track(Post.buildPushData(pendingPostId, getIntent().getExtras()
						.getString("text")));
				// Removing the id keeps handlePushIntent and later passes from opening the same
				// push twice.
				getIntent().removeExtra("item");

				if (is(MY_TOP_DEALS))
				{
					// For MY_TOP_DEALS the cached deals list is synced and cleared, and the date
					// of its first post is stored as the last update time for "deals".
					Api.sync();

					List<Post> posts = PostRepository.getPosts("deals");
					PostRepository.clearPosts("deals");

					if (!posts.isEmpty())
						PostRepository.getCache().lastPostUpdates.put("deals", posts.get(0)
								.getDate()
								.getTime());
				}
			}
		}

		super.onCreate(savedInstanceState);

		// Counts this start and may show a help dialog before the onboarding check below.
		showStartHelp();

		if (is(DEAL_DOCTOR, MY_TOP_DEALS, HOLIDAY_GURU, MONSTER_DEALZ) && !PrefsHelper.getBoolean(R.string.key_app_onboarding_done, false))
		{
			// keep the current landscape side while the onboarding is shown
			if (isTablet() && isLandscape())
			{
				int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay()
						.getRotation();
				// The 270° display rotation maps to reverse landscape, so the device keeps its
				// current side; onWindowFocusChanged unlocks it again once the window regains
				// focus.
				int orientation = rotation == Surface.ROTATION_270 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				setRequestedOrientation(orientation);
			}

			startActivity(createIntent(OnboardingActivity.class));
		}
		else if (!PrefsHelper.getBoolean(R.string.key_app_category_help_shown, false) && (PrefsHelper.getLong(R.string.key_deals_category, 0L) > 0
				|| PrefsHelper.getLong(R.string.key_user_deals_category, 0L) > 0))
		{
			PrefsHelper.putBoolean(R.string.key_app_category_help_shown, true);
			DialogHelper.show(DialogHelper.create(this, R.string.help_title, R.string.help_category_selected)
					.setPositiveButton(android.R.string.ok, null));
		}
	}

	@Override
	protected void setupViews()
	{
		super.setupViews();

		// The detail panel exists only on tablets; phones leave communityPanel null.
		if (isTablet())
			communityPanel = new DetailHelper(this);

		new ViewBinder<ImageView>(this)
		{
			@Override
			public int getViewId()
			{
				return R.id.actionButton;
			}

			@Override
			public void bind(ImageView view)
			{
				actionButton = view;

				// On phones with a display density of 1.6 or higher, HOLIDAY_GURU uses the large
				// drawable looked up by name.
				if (is(HOLIDAY_GURU) && !isTablet() && (AppContext.getDensity() >= 1.6f))
				{
					actionButton.setImageResource(getResources().getIdentifier("guru_large", "drawable", getPackageName()));
				}

				actionButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// Under HOLIDAY_GURU the button reopens onboarding; elsewhere it opens a
						// submit page that grows from the button's centre, shifted by the nav
						// offset and the app bar's current scroll.
						if (is(HOLIDAY_GURU))
						{
							AppSettings.OPEN_GURU.track();
							startActivity(new Intent(MainActivity.this, OnboardingActivity.class));
						}
						else
						{
							PageType listType = getCurrentTheme() == ThemeType.COMMUNITY
									? PageType.SUBMIT_CONSULTATION
									: PageType.SUBMIT_DEAL;
							showThemeDirect(listType.create(), new Point(
									actionButton.getLeft() + actionButton.getWidth() / 2,
									actionButton.getTop() + actionButton.getHeight() / 2 - AppResources.getNavOffset() + getVerticalOffset()
							));
						}
					}
				});

				ToastHelper.applyShadow(actionButton);
			}
		};

		new ViewBinder<View>(this)
		{
			@Override
			public int getViewId()
			{
				return R.id.bottomNavigation;
			}

			@Override
			public void bind(View view)
			{
				// Without USE_BOTTOM_BAR the view is hidden and bottomNavigation stays null.
				if (getResources().getBoolean(R.bool.USE_BOTTOM_BAR))
					bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottomNavigation);
				else
					view.setVisibility(View.GONE);
			}
		};

		if (bottomNavigation != null)
		{
			bottomTabs = new ArrayList<>();
			// Only displayed tabs are added, so bar positions and bottomTabs indexes match one to
			// one.
			for (BottomTab tab : BottomTab.values())
			{
				if (tab.isDisplayed())
				{
					bottomTabs.add(tab);

					AHBottomNavigationItem item = new AHBottomNavigationItem(tab.getTitleId(), tab.getIconId(), tab.getColorId());
					bottomNavigation.addItem(item);
				}
			}

			bottomNavigation.setBehaviorTranslationEnabled(true);
			bottomNavigation.setForceTitlesDisplay(true);
			bottomNavigation.setColored(true);

			bottomNavigation.setNotificationBackgroundColorResource(R.color.info_bubble);
			bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener()
			{
				// Returning false keeps the bar from selecting the account tab when no one is
				// logged in; the account theme is opened instead.
				@Override
				public boolean a(int position, boolean wasSelected)
				{
					BottomTab tab = bottomTabs.get(position);
					if (tab == BottomTab.ACCOUNT && !AccountStore.isLoggedIn())
					{
						openTheme(ThemeType.ACCOUNT, shouldAnimate());
						return false;
					}
					else
						return true;
				}

				// Tapping the tab that is already selected while the primary screen is on top
				// resets it to the tab's initial page and refreshes it. Any other tap opens the
				// tab's theme, animated from the tab's centre at the bar's top edge.
				@Override
				public void b(int position, boolean wasSelected)
				{
					BottomTab tab = bottomTabs.get(position);

					if (wasSelected && getTopScreen() == getPrimaryScreen())
					{
						if (tab.getInitialPage() != null)
							getPrimaryScreen().onEvent(SHOW_PAGE, tab.getInitialPage()
									.toIntent());

						getPrimaryScreen().refresh();
					}
					else
					{
						View view = bottomNavigation.getViewAtPosition(position);
						openTheme(tab.getDrawerItem(), new Point(view.getLeft() + view.getWidth() / 2, bottomNavigation.getTop()));
					}
				}
			});
			// The bar's height is known only after layout, so the wait lasts until it is above
			// zero before lifting the button above it.
			new LayoutWaiter(bottomNavigation)
			{
				@Override
				protected boolean isReady()
				{
					return bottomNavigation.getHeight() > 0;
				}

				@Override
				protected void onReady()
				{
					((ViewGroup.MarginLayoutParams) actionButton.getLayoutParams()).bottomMargin += bottomNavigation.getHeight();
					getContentView().requestLayout();
				}
			};
		}
		else
		{
			((ViewGroup.MarginLayoutParams) actionButton.getLayoutParams()).bottomMargin += AppContext.getNavBarHeight(this);
			getContentView().requestLayout();
		}

		updateLayout();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Tablets register while visible and unregister in onStop, keeping the register and
		// unregister calls paired.
		if (isTablet())
			ActivityTracker.register(this);
	}

	@Override
	protected void onStop()
	{
		if (isTablet())
			ActivityTracker.unregister(this);

		super.onStop();
	}

	@Override
	protected void requestFeatures()
	{
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// The panel refreshes first, then margins and visibility are recomputed for the new
		// orientation.
		if (communityPanel != null)
			communityPanel.refresh();

		updateLayout();
	}

	/**
	 * Portrait resets the right margins at once. Landscape has to wait for layout, because the
	 * side panel width is unknown until then. The top screen is told when the layout is done in
	 * either case.
	 */
	private void updateLayout()
	{
		updateCommunityVisibility();

		if (!isLandscape())
			applyRightMargin(0);

		new LayoutWaiter(getRootView())
		{
			@Override
			protected boolean isReady()
			{
				return isLayoutReady();
			}

			@Override
			protected void onReady()
			{
				if (isLandscape() && isContentReady())
				{
					applyRightMargin(getSidePanel()
							.getWidth());

					if (communityPanel != null)
						communityPanel.setWidth(getRootView()
								.getWidth());
				}

				if (getTopScreen() != null)
					getTopScreen().onEvent(ORIENTATION_CHANGE_LAYOUT_DONE);
			}
		};
	}

	/**
	 * Sets the bar's right margin to the given value and the button's right margin to its left
	 * margin plus that value. For example, left 16 and a 300 px panel give a right margin of 316.
	 * The result is recomputed each time, so repeated calls do not add up.
	 */
	private void applyRightMargin(int margin)
	{
		ViewGroup.LayoutParams layoutParams;

		if (bottomNavigation != null)
		{
			layoutParams = bottomNavigation.getLayoutParams();
			((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = margin;

			bottomNavigation.requestLayout();
		}

		layoutParams = actionButton.getLayoutParams();
		((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin + margin;

		actionButton.requestLayout();
	}

	/**
	 * The panel is shown only in landscape when the primary fragment's detail type is POST_DETAILS
	 * or SHOP_DETAILS; in every other case it is GONE.
	 */
	private void updateCommunityVisibility()
	{
		if (communityPanel != null)
		{
			boolean show = false;

			if (isLandscape() && primaryFragment != null)
			{
				PageType primaryPage = primaryFragment.getDetailPageType();
				show = primaryPage == PageType.POST_DETAILS || primaryPage == PageType.SHOP_DETAILS;
			}

			communityPanel.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onPostLayout()
	{
		super.onPostLayout();

		updateCommunityVisibility();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Rating prompt: the first resume stores the start time. Later resumes ask for a rating
		// once enough days have passed, the app is not rated yet and WebViewSetup.isReachable is
		// true. For example, with a start on day 100, today day 107 and a configured limit of 7,
		// the prompt shows.
		long startTime = PrefsHelper.getLong(R.string.key_app_rate_start_time);

		if (startTime == 0)
			PrefsHelper.putLong(R.string.key_app_rate_start_time, System.currentTimeMillis());
		else if (!PrefsHelper.getBoolean(R.string.key_app_is_rated, false)
				&& WebViewSetup.isReachable(this)
				&& DefaultSetup.toDays(new Date()) - DefaultSetup.toDays(new Date(startTime)) >= PrefsHelper.getInt(R.string.key_app_max_days_without_rating,
				getResources().getInteger(R.integer.max_days_without_rating_initial)))
			showPrompt(Prompt.RATING);

		handlePendingEvents();

		// The start-intent page only matters for the first theme, so it is dropped here.
		pendingPage = null;
		if (pendingScreen != null)
		{
			getPrimaryScreen().onEvent(SHOW_PAGE, pendingScreen.toIntent());
			pendingScreen = null;
		}
		else
			handleIntentAction(getIntent());

		if (pendingPostId > 0)
		{
			openPushItem(pendingPostId);
			pendingPostId = 0;
		}

		updateFeedBadge();

		String facebookAppId = FacebookSdk.getApplicationId();
		// The deferred app-link lookup runs only when the Facebook SDK has an application id; any
		// exception it throws is logged rather than crashing the resume.
		if (facebookAppId != null)
		{
			try
			{
				AppLinkData.fetchDeferredAppLinkData(this, facebookAppId, new AppLinkData.CompletionHandler()
				{
					@Override
					public void onDeferredAppLinkDataFetched(AppLinkData appLinkData)
					{
						// The first matching keyword wins, so "userdeals" is tested before the
						// more general ones. A null app link does nothing.
						if (appLinkData != null)
							if (containsText(appLinkData, "userdeals") || containsText(appLinkData, "user-deals"))
							{
								openTheme(ThemeType.DEALS, shouldAnimate());
								getPrimaryScreen().onEvent(SHOW_PAGE, PageType.PAGE_DEALS.toIntent());
							}
							else if (containsText(appLinkData, "kostenloses"))
							{
								openTheme(ThemeType.DEALS, shouldAnimate());
								getPrimaryScreen().onEvent(SHOW_PAGE, PageType.PAGE_FREE_DEALS.toIntent());
							}
							else if (containsText(appLinkData, "bonusdeals") || containsText(appLinkData, "bonus-deals"))
								openTheme(ThemeType.BONUS_DEALS, shouldAnimate());
							else if (containsText(appLinkData, "beratung"))
								openTheme(ThemeType.CONSULTING, shouldAnimate());
							else if (containsText(appLinkData, "gutscheine"))
								openTheme(ThemeType.SHOPS, shouldAnimate());
							else if (containsText(appLinkData, "magazin"))
								openTheme(ThemeType.MAGAZINE, shouldAnimate());
					}

					// True when either the link's ref or its target URI contains the text; each
					// part is null-checked on its own.
					private boolean containsText(AppLinkData appLinkData, String s)
					{
						return appLinkData.getRef() != null && appLinkData.getRef()
								.contains(s)
								|| appLinkData.getTargetUri() != null && appLinkData.getTargetUri()
								.toString()
								.contains(s);
					}
				});
			}
			catch (Exception e)
			{
				ErrorLogger.log(e);
			}
		}
	}

	@Override
	protected void onPostResume()
	{
		super.onPostResume();

		// Runs after resume so the button and bar match whatever screen ended up on top.
		updateFabForPage(getTopScreen());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// Releases the landscape lock set in onCreate during onboarding, once the window regains
		// focus.
		if (hasFocus && isTablet() && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	@Override
	public void onBackPressed()
	{
		// An open detail panel consumes the back press by closing itself; only otherwise does the
		// activity handle it.
		if (communityPanel == null || !communityPanel.close())
			super.onBackPressed();
	}

	@Override
	public void onRefresh()
	{
		super.onRefresh();

		// Pending events and the button are updated only when no refresh is still busy.
		if (!RefreshState.isBusy())
		{
			handlePendingEvents();
			updateFabForPage(getTopScreen());
		}
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
	{
		super.onOffsetChanged(appBarLayout, verticalOffset);

		if (bottomNavigation != null)
		{
			// The bar stays visible while the app bar has scrolled less than 3 px. For example,
			// offsets 0 or -2 restore it, while -3 or below hides it.
			if (getVerticalOffset() > -3)
				bottomNavigation.restoreBottomNavigation();
			else
				bottomNavigation.hideBottomNavigation();
		}

		updateFabForPage(getTopScreen());
	}

	@Override
	protected void onScreenShown(BaseFragment fragment, Point fromPoint)
	{
		if (bottomNavigation != null)
		{
			try
			{
				// BottomTab.valueOf throws when the theme has no tab of the same name; that case
				// is caught and logged. The badge of the tab being shown is then cleared.
				int index = bottomTabs.indexOf(BottomTab.valueOf(getCurrentTheme()
						.name()));
				if (index != bottomNavigation.getCurrentItem())
					bottomNavigation.setCurrentItem(index, false);

				bottomNavigation.setNotification("", index);
			}
			catch (Exception e)
			{
				ErrorLogger.error(e);
			}
		}

		updateFeedBadge();

		updateFabForPage(fragment);

		// The bar and button are updated before the superclass shows the screen, and pending
		// events are dispatched afterwards.
		super.onScreenShown(fragment, fromPoint);

		handlePendingEvents();
	}

	@Override
	protected void onScreenHidden(BaseFragment fragment, Point fromPoint)
	{
		updateFabForPage(fragment);

		super.onScreenHidden(fragment, fromPoint);

		handlePendingEvents();
	}

	/**
	 * Sets the button's description for DEAL_DOCTOR, animates the button to the state the page
	 * wants, and hides the bar on pushed screens or themes without a displayed tab.
	 */
	private void updateFabForPage(BaseFragment fragment)
	{
		if (actionButton != null)
		{
			if (is(DEAL_DOCTOR))
			{
				boolean isGeneric = getCurrentTheme() == ThemeType.CONSULTING || getCurrentTheme() == ThemeType.COMMUNITY;

				actionButton.setContentDescription(getString(isGeneric
						? R.string.menu_submit_consultation
						: R.string.menu_submit_deal));
			}

			// The button is hidden once the app bar has scrolled 3 px or more, or when there is no
			// fragment or the fragment shows no button. For example, a visible button with hidden
			// true starts the hide animation.
			boolean hidden = getVerticalOffset() <= -3 || (fragment == null || !fragment.showsFab());

			// only animate when the button is not yet in the wanted state
			if (!buttonAnimating && actionButton.getVisibility() == (hidden ? View.VISIBLE : View.GONE))
			{
				buttonAnimating = true;

				ViewAnimator.animateVisibility(actionButton, hidden, 3, new Runnable()
				{
					@Override
					public void run()
					{
						buttonAnimating = false;
					}
				});
			}
		}

		if (bottomNavigation != null)
		{
			boolean hidden;
			// A non-empty back stack means a screen is pushed over the theme, so the bar is
			// hidden.
			if (getCurrentTheme() == null || getBackStack().size() > 0)
				hidden = true;
			else
			{
				try
				{
					BottomTab bottom = BottomTab.valueOf(getCurrentTheme()
							.name());
					int index = bottomTabs.indexOf(bottom);
					// A theme whose tab exists but is not displayed gives index -1, which also
					// hides the bar.
					hidden = index <= -1;
				}
				catch (IllegalArgumentException e)
				{
					ErrorLogger.error(e);
					hidden = true;
				}
			}

			bottomNavigation.setVisibility(hidden ? View.GONE : View.VISIBLE);
		}
	}

	private void updateFeedBadge()
	{
		// The feed badge shows the count of pending posts, for example "3", and an empty string
		// clears it. It is left untouched while the feed itself is shown.
		if (bottomNavigation != null && getCurrentTheme() != ThemeType.FEED)
		{
			int size = PostRepository.getPendingPosts()
					.size();

			bottomNavigation.setNotification(size > 0
					? String.valueOf(size)
					: "", bottomTabs.indexOf(BottomTab.FEED));
		}
	}

	private void handlePendingEvents()
	{
		Iterator<Intent> iterator;

		// Only the first pending intent of each action is dispatched here, in the fixed order
		// SHOW_PAGE, SHOW_SCREEN, ICON_FONT_LOADED.
		iterator = SHOW_PAGE.handlePending();
		if (iterator.hasNext())
			dispatchPending(SHOW_PAGE, iterator.next());

		iterator = ScreenAction.SHOW_SCREEN.handlePending();
		if (iterator.hasNext())
			dispatchPending(ScreenAction.SHOW_SCREEN, iterator.next());

		iterator = ICON_FONT_LOADED.handlePending();
		if (iterator.hasNext())
			dispatchPending(ICON_FONT_LOADED, iterator.next());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean result = super.onCreateOptionsMenu(menu);

		getMenuInflater().inflate(R.menu.main, menu);

		MenuItem item = menu.findItem(R.id.action_search);
		MenuIconTinter.tint(item, R.color.primaryForeground);

		searchView = (SearchView) MenuItemCompat.getActionView(item);
		if (searchView != null)
		{
			searchView.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			searchView.setQueryHint(getString(R.string.search));
			searchView.setOnQueryTextListener(this);
			searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					// Gaining focus tells the top screen that search opened and restores the last
					// query; losing focus saves the query unless a search is running.
					if (hasFocus)
					{
						getTopScreen().onEvent(SEARCH_OPEN);

						searchView.setQuery(savedQuery, false);
					}
					else
					{
						if (!searchActive)
							savedQuery = searchView.getQuery()
									.toString();
					}
				}
			});
			// Starts the field unfocused, so the focus listener is not triggered by menu creation
			// itself.
			searchView.clearFocus();
		}

		return result;
	}

	@Override
	public boolean onQueryTextSubmit(final String query)
	{
		// Queries of one character are ignored but still reported as handled. An existing results
		// screen on top gets the new query; otherwise a results screen is pushed.
		if (query.length() > 1)
		{
			AppSettings.SEARCH.track(query);

			if (getTopScreen().getPageType() == PageType.SEARCH_RESULTS)
				getTopScreen().onEvent(SEARCH_SUBMIT, new Intent().putExtra("text", query));
			else
				showScreen(PageType.SEARCH_RESULTS.create()
						.withText(query), shouldAnimate(), true);

			searchView.clearFocus();
		}

		return true;
	}

	@Override
	public boolean onQueryTextChange(final String newText)
	{
		// Returning false leaves text changes to the SearchView's default handling.
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		handleIntentAction(intent);
		handlePushIntent(intent);
	}

	private void handleIntentAction(Intent intent)
	{
		if (intent != null && intent.getAction() != null)
		{
			// Before the activity is ready the intent is stored with setIntent, and onResume
			// handles it later. After handling, the action is nulled so the same intent is not
			// processed again.
			if (isReady())
			{
				switch (intent.getAction())
				{
					case Intent.ACTION_VIEW:
						handleViewUrl(intent);
						break;
					case Intent.ACTION_SEND:
						handleShareIntent(intent);
						break;
				}
				intent.setAction(null);
			}
			else
				setIntent(intent);
		}
	}

	/**
	 * The checks run in order. A URL with a post id wins, then bonus-deals, then the listed paths.
	 * String.matches needs the whole URL to match, so ".../kostenloses/" matches but
	 * ".../kostenloses/x" falls through to PostNavigator.
	 */
	private void handleViewUrl(Intent intent)
	{
		if (intent.getData() != null)
		{
			final String url = intent.getData()
					.toString();
			AppSettings.OPEN_URL.track(url);
			final long postId = Post.idFromUrl(url);
			if (postId > 0)
				startActivity(createIntent(PostDetailActivity.class).putExtra("item", postId)
						.putExtra("text", "bonus_deals"));
			else if (url.contains("/bonus-deals"))
				openTheme(ThemeType.BONUS_DEALS, null);
			else if (url.matches(".*?/schnaeppchen-uebersicht/?"))
			{
				openTheme(ThemeType.DEALS, null);
				getPrimaryScreen().onEvent(SHOW_PAGE, is(DEAL_DOCTOR, CHINA_GADGETS)
						? PageType.PAGE_CATEGORIZED_DEALS.toIntent()
						: PageType.PAGE_DEALS.toIntent());
			}
			else if (url.matches(".*?/user-deals/?(deals)?/?") || url.matches(".*?/gadget/einsendung/?"))
			{
				if (is(MY_TOP_DEALS))
					openTheme(ThemeType.USER_DEALS, null);
				else
				{
					openTheme(ThemeType.DEALS, null);
					getPrimaryScreen().onEvent(SHOW_PAGE, PageType.PAGE_USER_DEALS.toIntent());
				}
			}
			else if (url.matches(".*?/kostenloses/?"))
			{
				openTheme(ThemeType.DEALS, null);
				getPrimaryScreen().onEvent(SHOW_PAGE, PageType.PAGE_FREE_DEALS.toIntent());
			}
			else if (url.matches(".*?/tagesdeals/?"))
			{
				openTheme(ThemeType.DEALS, null);
				getPrimaryScreen().onEvent(SHOW_PAGE, PageType.PAGE_USER_DEALS.toIntent());
			}
			else if (url.matches(".*?/beratung/?"))
				openTheme(ThemeType.CONSULTING, null);
			else if (url.matches(".*?/schnaeppchen-newsletter/?"))
				PostNavigator.open(url, R.string.app_error_newsletter, 0, this);
			else
				PostNavigator.open(url, this);
		}
	}

	@Override
	protected boolean isChinaVariant()
	{
		return AppFlavor.is(CHINA_GADGETS);
	}

	/**
	 * Takes the shared URL from the intent data or else from EXTRA_STREAM, and prefills a new
	 * submit page with it. An existing submit page on top makes the back stack clear first. With
	 * no URL, a default error dialog is shown.
	 */
	private void handleShareIntent(Intent intent)
	{
		String url = null;

		if (intent.getData() != null)
			url = intent.getData()
					.toString();
		else if (intent.getExtras() != null)
		{
			Object extra = intent.getExtras()
					.get(Intent.EXTRA_STREAM);

			if (extra != null)
				url = extra.toString();
		}

		if (url != null)
		{
			if (getTopScreen() != null && getTopScreen().getPageType() == PageType.SUBMIT_DEAL)
				getBackStack().clear();

			showScreen(PageType.SUBMIT_DEAL.create()
					.withText(url), null, true);
		}
		else
			DialogHelper.showDefaultError(this);
	}

	@Override
	protected void openDefault()
	{
		PostNavigator.open(-1L, this);
	}

	/**
	 * Counts starts only while WebViewSetup.isReachable is true. The third start shows swipe help,
	 * and the fourth shows shake help only for CHINA_GADGETS; message stays 0 otherwise and no
	 * dialog appears.
	 */
	private void showStartHelp()
	{
		if (WebViewSetup.isReachable(this))
		{
			int count = PrefsHelper.getInt(R.string.key_app_start_count) + 1;
			PrefsHelper.putInt(R.string.key_app_start_count, count);

			int message = 0;

			switch (count)
			{
				case 3:
					message = R.string.help_swipe;
					break;
				case 4:
					if (is(CHINA_GADGETS))
						message = R.string.help_shake;
					break;
			}

			if (message > 0)
				DialogHelper.show(DialogHelper.create(this, R.string.help_title, message)
						.setPositiveButton(android.R.string.ok, null));
		}
	}

	private void handlePushIntent(Intent intent)
	{
		if (intent != null && intent.getExtras() != null)
		{
			long id = intent.getExtras()
					.getLong("item", 0);
			// The id is removed even when it is 0, so a reused intent cannot trigger a push a
			// second time.
			intent.removeExtra("item");
			if (id > 0)
			{
				AppSettings.PUSH_OPENED.track(Post.buildPushData(id, intent.getStringExtra("text")));

				if (is(MY_TOP_DEALS) && PostRepository.getPendingPosts()
						.size() > 1)
					showDealsPage();
				else
					openPushItem(id);
			}
		}
	}

	/**
	 * Opens the post from a push. Before the activity is ready the id is parked for onResume. With
	 * more than one pending post a list theme opens, and MY_TOP_DEALS does nothing in that case.
	 * Otherwise the post is looked up locally, or PostNavigator loads it by id.
	 */
	private void openPushItem(long id)
	{
		if (!isReady())
			pendingPostId = id;
		else if (PostRepository.getPendingPosts()
				.size() > 1)
		{
			if (is(DEAL_DOCTOR))
				openThemeDirect(ThemeType.FEED, null);
			else if (isNot(MY_TOP_DEALS))
				openThemeDirect(ThemeType.PUSH_RESULTS, null);
		}
		else
		{
			PostRepository.findAll();
			Post post = PostRepository.findPost(id);
			if (post != null)
			{
				// The single post is stored under "global_posts", and that key is passed as "text"
				// so the detail activity reads from this list.
				PostRepository.putPosts("global_posts", new PostList(post));

				startActivity(createIntent(PostDetailActivity.class).putExtra("item", id)
						.putExtra("text", "global_posts"));
			}
			else
				PostNavigator.open(id, this);
		}
	}

	/**
	 * Synchronized so events are handled one at a time; the detail panel sees every event before
	 * the switch.
	 */
	@Override
	protected synchronized void handleEvent(final ScreenAction event, final Intent data)
	{
		if (communityPanel != null)
			communityPanel.handleEvent(event, data);

		String type;
		switch (event)
		{
			case SHOW_SCREEN:
				PageType next = (PageType) BaseFragment.getPageFromIntent(data);

				if (next != null)
				{
					Point fromPoint = BaseFragment.getPointFromIntent(data);

					// Submit pages are pushed as screens. The feed filter opens the feed and
					// forwards the same intent as SHOW_PAGE. Any other page opens the theme of the
					// same name, or is shown directly when no such theme exists.
					switch (next)
					{
						case SUBMIT_CONSULTATION:
						case SUBMIT_DEAL:
							showScreen(next.create(), fromPoint, true);
							break;

						case PAGE_FEED_FILTER:
							openTheme(ThemeType.FEED, fromPoint);
							getPrimaryScreen().onEvent(SHOW_PAGE, data);
							break;
						default:
							try
							{
								final ThemeType theme = ThemeType.valueOf(next.name());
								openTheme(theme, fromPoint);
							}
							catch (IllegalArgumentException e)
							{
								ErrorLogger.warn(e);
								showThemeDirect(next.create(), fromPoint);
							}
							break;
					}
				}
				break;
			case LOGIN:
			case LOGOUT:
				super.handleEvent(event, data);

				if (primaryFragment != null)
					primaryFragment.onEvent(event);
				if (secondaryFragment != null)
					secondaryFragment.onEvent(event);
				break;
			case NEW_CHAT_MESSAGES:
			case DELETED_CHAT_MESSAGES:
			case UNCHANGED_CHAT_MESSAGES:
				if (bottomNavigation != null)
				{
					// The chat badge takes the "index" extra as its count, but stays cleared while
					// the community theme is visible; a count of 0 clears it.
					int index = 0;

					if (data != null && getCurrentTheme() != ThemeType.COMMUNITY)
						index = data.getIntExtra("index", 0);

					bottomNavigation.setNotification(index > 0 ? String.valueOf(index) : "", bottomTabs.indexOf(BottomTab.COMMUNITY));
				}

				getTopScreen().onEvent(event, data);
				break;
			case REFRESH_FAVORITES:
				if (primaryFragment != null)
				{
					primaryFragment.onEvent(event, data);

					if (secondaryFragment != null)
						secondaryFragment.onEvent(event, data);

					// The event stays pending unless DEALS or FAVORITES is current, or there is no
					// primary fragment, so the screen can pick it up when it is shown.
					if (getCurrentTheme() != ThemeType.DEALS && getCurrentTheme() != ThemeType.FAVORITES)
						event.setPending(data);
				}
				else
					event.setPending(data);
				break;
			case PUSH_DISABLED:
				// The warning appears only while the activity is ready and the user has not opted
				// out; the negative button stores the opt-out.
				if (!PrefsHelper.getBoolean(R.string.key_push_disabled, false) && isReady())
				{
					DialogHelper.show(DialogHelper.create(this, R.string.app_error_default, R.string.app_error_no_push)
							.setPositiveButton(android.R.string.ok, null)
							.setNegativeButton(R.string.rate_dialog_disable, new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									PrefsHelper.putBoolean(R.string.key_push_disabled, true);
								}
							}));
				}
				break;
			case DETAIL_SELECTED:
				if (communityPanel != null)
				{
					type = data.getStringExtra("text");
					final long id = data.getLongExtra("item", 0);

					// Shops are read from the post map by type. Bonus deals and posts try a
					// primary lookup first, then a fallback, and the panel may receive null when
					// both miss.
					if (TextUtils.equals(type, "shops"))
						communityPanel.setDetail(type, (ShopDeal) PostRepository.getPostMap(type)
								.get(id));
					else if (TextUtils.equals(type, "my_bonus_deals"))
					{
						BonusDeal result = PostRepository.findBonusDeal(id);
						if (result == null)
							result = PostRepository.findBonusDealFallback(id);

						communityPanel.setDetail("my_bonus_deals", result);
					}
					else
					{
						Post result = PostRepository.findPost(type, id);
						if (result == null)
							result = PostRepository.findPost(id);

						communityPanel.setDetail(type, result);
					}
				}
				break;
			// Falls through to default, so the superclass also handles the event after the primary
			// fragment.
			case ICON_FONT_LOADED:
				if (primaryFragment != null)
					primaryFragment.onEvent(event, data);
			default:
				super.handleEvent(event, data);
				break;
		}
	}

	/**
	 * Returns true when the target was handled here and false otherwise. The deal sub-targets
	 * first make sure the deals theme is on top, then select their page; MONSTER_DEALZ maps
	 * BONUS_DEALS to the my-bonus-deals page.
	 */
	@Override
	protected boolean handleTarget(NavTarget target, Point fromPoint)
	{
		switch ((ThemeType) target)
		{
			case BONUS_DEALS:
			case TOP_DEALS:
			case USER_DEALS:
			case MY_BONUS_DEALS:
				if (getCurrentTheme() != ThemeType.DEALS || getPrimaryScreen() != getTopScreen())
					openTheme(ThemeType.DEALS, fromPoint);

				PageType next = null;
				switch ((ThemeType) target)
				{
					case BONUS_DEALS:
						next = is(MONSTER_DEALZ) ? PageType.PAGE_MY_BONUS_DEALS : PageType.PAGE_BONUS_DEALS;
						break;
					case TOP_DEALS:
						next = PageType.PAGE_TOP_DEALS;
						break;
					case USER_DEALS:
						next = PageType.PAGE_USER_DEALS;
						break;
					case MY_BONUS_DEALS:
						next = PageType.PAGE_MY_BONUS_DEALS;
						break;
				}

				if (next != null)
				{
					showTheme(target);
					getPrimaryScreen().onEvent(SHOW_PAGE, next.toIntent());
				}

				return true;
			// Handled here only when deals is already on top; otherwise false is returned.
			case DEALS:
				// already on the deals screen: only switch back to its first page
				if (getCurrentTheme() == ThemeType.DEALS && getPrimaryScreen() != null && getPrimaryScreen() == getTopScreen())
				{
					getPrimaryScreen().onEvent(SHOW_PAGE, (is(DEAL_DOCTOR, CHINA_GADGETS) ? PageType.PAGE_CATEGORIZED_DEALS : PageType.PAGE_DEALS).toIntent());
					showTheme(target);
					return true;
				}

				return false;
			case COMMUNITY:
				if (getCurrentTheme() == ThemeType.COMMUNITY && getPrimaryScreen() != null && getPrimaryScreen() == getTopScreen())
				{
					// The community reset page is the chat when ApiSetup.isChatEnabled is true, or
					// the comments otherwise.
					getPrimaryScreen().onEvent(SHOW_PAGE, ApiSetup.isChatEnabled() ? PageType.PAGE_CHAT.toIntent() : PageType.PAGE_COMMENTS.toIntent());
					showTheme(target);
					return true;
				}

				return false;

			// Consulting is a page inside the community theme, so that theme is opened first
			// unless it is already on top.
			case CONSULTING:
				if (getCurrentTheme() != ThemeType.COMMUNITY || getPrimaryScreen() != getTopScreen())
					openTheme(ThemeType.COMMUNITY, fromPoint);

				showTheme(target);

				getPrimaryScreen().onEvent(SHOW_PAGE, PageType.PAGE_CONSULTING.toIntent());
				return true;
		}

		return false;
	}

	@Override
	public int getBottomInset()
	{
		int navHeight = super.getBottomInset();

		// Adds the bottom_navigation_height dimension to the base inset when the bar exists and
		// its c() check returns true.
		if (bottomNavigation != null && bottomNavigation.c())
			navHeight += AppContext.getAppResources().getDimensionPixelSize(R.dimen.bottom_navigation_height);

		return navHeight;
	}

	@Override
	public View adjustView(int offset)
	{
		View view = super.adjustView(offset);

		if (is(HOLIDAY_GURU))
		{
			// HOLIDAY_GURU wraps the view's width in landscape and fills the width in portrait;
			// the layout is requested only when the width actually changes.
			int requiredWidth = isLandscape() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
			if (view.getLayoutParams().width != requiredWidth)
			{
				view.getLayoutParams().width = requiredWidth;
				view.requestLayout();
			}
		}

		return view;
	}

	@Override
	protected void setupBrand(final View brand)
	{
		if (is(HOLIDAY_GURU))
		{
			brand.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					getTopScreen().onEvent(HOME_CLICKED);

					if (getCurrentTheme() != ThemeType.HOME)
					{
						int[] position = new int[2];
						brand.getLocationOnScreen(position);

						// The home theme opens from the horizontal centre of the brand view on
						// screen.
						openTheme(ThemeType.HOME, createPoint(position[0] + brand.getWidth() / 2));
					}
				}
			});

			int resId = 0;

			// Country "de" or "at" keeps the default image. For "gb" and all other countries a
			// drawable is looked up by name, and a missing drawable gives 0 and leaves the image
			// unchanged.
			switch (DataStore.getSettings()
					.getCountry())
			{
				case "de":
				case "at":
					resId = 0;
					break;
				case "gb":
					resId = getResources().getIdentifier("branding_myhg", "drawable", getPackageName());
					break;
				default:
					resId = getResources().getIdentifier("branding_hg", "drawable", getPackageName());
					break;
			}

			if (resId > 0)
				((ImageView) brand).setImageResource(resId);
		}
	}

	@Override
	public void onSearchStart()
	{
		searchActive = true;

		try
		{
			// searchView is null until the options menu exists; the NullPointerException is
			// caught, and the query falls back to an empty string.
			savedQuery = searchView.getQuery()
					.toString();
		}
		catch (NullPointerException e)
		{
			ErrorLogger.log(e);
			savedQuery = "";
		}
	}

	@Override
	public void onSearchEnd()
	{
		searchActive = false;
	}

	@Override
	public void setFabClickListener(final View.OnClickListener listener)
	{
		// Replaces the click listener set in setupViews; nothing happens before the button is
		// bound.
		if (actionButton != null)
			actionButton.setOnClickListener(listener);
	}

	@Override
	public void setFabIcon(int iconId)
	{
		if (actionButton != null)
			actionButton.setImageDrawable(AppContext.getDrawable(iconId, getTheme()));
	}
}
