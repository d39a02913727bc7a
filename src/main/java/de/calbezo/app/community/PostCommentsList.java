/*
 * Shows the comments of one deal thread in a list, with an input box for posting a reply, an
 * optional image attachment and two jump buttons. The list pages in one of two modes: forward from
 * the oldest comment through loadComments and the base class, or backward from the newest through
 * fetchPage once reloadThread has set atLatest. A static CommentListState per thread id records
 * the mode flags, the loading flag and the scroll position, so a later fragment for the same
 * thread resumes where the last one stopped. Posting runs submitComment, then a credential prompt
 * if one is needed, then postComment and, with an image, postImageComment, and finally
 * onCommentPosted reloads the thread. The submitting flag keeps a second submission from starting
 * while one is running.
 */
package de.calbezo.app.community;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.app.base.PagedCallback;
import de.calbezo.app.main.DealApp;
import de.calbezo.core.api.Api;
import de.calbezo.core.api.ApiCallback;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.model.Comment;
import de.calbezo.core.api.model.DealThread;
import de.calbezo.core.api.request.CommentCreateRequest;
import de.calbezo.core.api.request.CommentImageRequest;
import de.calbezo.core.api.request.CommentsRequest;
import de.calbezo.core.api.request.ThreadRequest;
import de.calbezo.core.api.response.CommentResponse;
import de.calbezo.core.api.dao.AccountStore;
import de.calbezo.core.api.dao.ThreadStore;
import de.calbezo.core.api.listing.CommentList;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.base.PrefsHelper;
import de.calbezo.core.base.ToastHelper;
import de.calbezo.core.base.WebViewSetup;
import de.calbezo.core.ui.activity.PageFragmentFactory;
import de.calbezo.core.ui.activity.ScreenAction;
import de.calbezo.core.ui.fragment.BaseFragment;
import de.calbezo.core.ui.util.AnimationHelper;
import de.calbezo.core.ui.util.PermissionHelper;
import de.calbezo.core.ui.util.TintHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PostCommentsList extends BaseCommentsList implements PermissionHelper.Callback {

	// List state per thread id, kept across fragment instances
	private static final LongSparseArray<CommentListState> stateCache = new LongSparseArray<>();
	private ImageView attachButton;
	private EditText commentInput;
	private View progressView;
	/**
	 * Null until a SELECT_DETAIL event resolves a thread. Most methods check it, but getViewState,
	 * buildTitle, postComment and reloadThread dereference it directly and need it set.
	 */
	private DealThread thread;
	/**
	 * atLatest means reverse mode: the newest comments are shown and paging moves toward older
	 * ones. reachedOldest means no older page remains. submitting blocks a new submit while a post
	 * is in progress.
	 */
	private boolean atLatest, reachedOldest, loadingPage, submitting;
	/**
	 * The image to upload with the next comment, or null for none; onPause stores it as a string.
	 */
	private Uri pendingImage;

	@Override
	public PageFragmentFactory getAdapterHelper() {
		return getHelper();
	}

	public PageType getHelper() {
		return null;
	}

	@Override
	public boolean allowsRefresh() {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_comments_list;
	}

	@Override
	protected int getEmptyMessageId() {
		// The no_comments text is used only when a thread is known and reports a count of zero;
		// otherwise the base message is used.
		return thread != null && thread.getCommentCount() == 0 ?
				R.string.no_comments : super.getEmptyMessageId();
	}

	@Override
	protected boolean isDividerEnabled() {
		return false;
	}

	@Override
	protected boolean isHeaderEnabled() {
		return false;
	}

	@Override
	public List<Comment> getItems() {
		List<Comment> items;
		// The thread's own comment list backs the adapter. The progress view is hidden once that
		// list exists, or when there is no thread; a thread whose comments are still null returns
		// null and keeps the progress view up.
		if (thread != null) {
			if (thread.getComments() != null)
				setProgressVisible(false);
			items = thread.getComments();
		} else {
			setProgressVisible(false);
			items = super.getItems();
		}
		return items;
	}

	@Override
	protected boolean allowsSelection(int position) {
		return false;
	}

	@Override
	protected void refreshComments() {
		// Does nothing for a missing or locked thread, so the base refresh is skipped as well.
		// Otherwise it fetches the thread (cached for one minute), returns to forward mode (not
		// latest, oldest reached, loading off), drops the comment list so paging restarts,
		// publishes the new thread, and only then runs the base refresh.
		if (thread != null && !thread.isLocked())
			Api.executeCached(new ThreadRequest(thread.getId(), false), ThreadStore.threadCacheKey(thread), DurationInMillis.ONE_MINUTE,
					new ApiCallback<DealThread>(getHostContext(), R.string.app_error_comments) {
						@Override
						public void onSuccess(final DealThread response) {
							setAtLatest(false);
							setReachedOldest(true);
							setLoading(false);
							response.setComments((CommentList) null);
							publishThread(response);
							PostCommentsList.super.refreshComments();
						}

						@Override
						protected void onFailure(final SpiceException spiceException) {
							hideLoadingIndicator();
						}
					});
	}

	@Override
	protected synchronized void onNavigationEvent(final ScreenAction action, final Intent data) {
		switch (action) {
			case SELECT_DETAIL:
				hideLoadingIndicator();
				// The intent carries the thread id under "item" and its name under "text". The
				// lookup tries both together first, then the id alone.
				final long itemId = data != null ? data.getLongExtra("item", 0L) : 0L;
				final String itemName = data != null ? data.getStringExtra("text") : null;
				this.thread = itemId > 0L && itemName != null ?
						ThreadStore.findThread(itemName, itemId) : null;
				if (this.thread == null && itemId > 0L)
					this.thread = ThreadStore.loadThread(itemId);
				if (this.thread != null) {
					// Restores the mode flags from the per-thread cache. The base setLoading is
					// called directly, so the value just read is not written back into the same
					// state.
					final CommentListState viewState = getViewState();
					this.atLatest = viewState.atLatest;
					this.reachedOldest = viewState.reachedOldest;
					super.setLoading(viewState.loading);
					final int pos = viewState.scrollPosition;

					if (isViewAlive()) {
						if (this.commentInput != null) {
							// Only a bare reply prefix is cleared: "@x:" matches the pattern, but
							// "@x: hi" does not and is kept.
							if (getInputText(this.commentInput).matches("@[^:]*:"))
								this.commentInput.setText("");
							clearErrors(new TextView[]{this.commentInput});
						}
						onItemsLoaded(getItems());
						// With no comments yet, the base refresh loads the first page. Otherwise
						// the saved position is restored only if it indexes an existing row,
						// counting headers and footers; the default of -1 skips it.
						if (this.thread.getComments() == null) {
							showLoadingIndicator();
							super.refreshComments();
						} else if (pos > -1 && pos < getLoadedItems().size() + getHeaderCount() + getFooterCount())
							getListLayoutManager().scrollToPositionWithOffset(pos, 0);
					}
				}
				// SELECT_DETAIL, LOGIN and LOGOUT return here without reaching the base handler.
				return;
			case LOGIN:
			case LOGOUT:
				updateHint();
				return;
		}
		super.onNavigationEvent(action, data);
	}

	@Override
	public void onImageAttached(final Uri file) {
		setAttachedImage(file);
		showToast(R.string.success_attach_image);
	}

	@Override
	public SparseIntArray onAuthChanged(final String... params) {
		// Fills in whichever credential is missing. With no username, params[0] is the username
		// and params[1], if given, the password. With a username but no password, params[0] is the
		// password. It then posts the current input directly, without repeating submitComment's
		// checks, unless a submission is already running.
		if (AccountStore.getUsername() == null) {
			AccountStore.setUsername(params[0]);
			if (params.length > 1)
				AccountStore.setPassword(params[1]);
		} else if (AccountStore.getPassword() == null)
			AccountStore.setPassword(params[0]);
		getBaseActivity().dispatch(ScreenAction.UPDATE_USER);
		if (!submitting) {
			submitting = true;
			updateHint();
			postComment(getInputText(this.commentInput));
		}
		return null;
	}

	@Override
	public void onPause() {
		// Keeps the draft text and attached image so initViews can restore them; with no image,
		// null is stored.
		final String comment = getInputText(this.commentInput);
		PrefsHelper.putString(R.string.key_comment_text, comment);
		PrefsHelper.putString(R.string.key_comment_image, pendingImage != null ?
				pendingImage.toString() : null);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateHint();
	}

	@Override
	protected void initViews(final View rootView) {
		super.initViews(rootView);
		this.progressView = rootView.findViewById(R.id.progress);
		// Records the first fully visible position once scrolling settles or stops, so the cached
		// state can restore it later.
		getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
				if ((newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) && thread != null)
					getViewState().scrollPosition =
							getListLayoutManager().findFirstCompletelyVisibleItemPosition();
			}

			@Override
			public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
				// Scrolling up at the first item loads the next older page. This needs reverse
				// mode with older pages left, no page being fetched, an idle list, loaded items
				// and a connection. For three flavors, scrolling down to the last loaded item
				// after the end was reached reloads the thread to pick up newer comments.
				if (dy < 0 && getListLayoutManager() != null && atLatest && !reachedOldest && !loadingPage &&
						isIdle() && !getLoadedItems().isEmpty() && WebViewSetup.isOnline(getHostContext()) &&
						(toItemPosition(getListLayoutManager().findFirstVisibleItemPosition())) == 0)
					fetchPage(false, false);
				else if (AppFlavor.is(AppFlavor.DEAL_DOCTOR,
						AppFlavor.MY_TOP_DEALS,
						AppFlavor.HOLIDAY_GURU) && dy > 0 &&
						getListLayoutManager() != null && isEndReached() &&
						isIdle() && !getLoadedItems().isEmpty() && WebViewSetup.isOnline(getHostContext()) &&
						(toItemPosition(getListLayoutManager().findLastCompletelyVisibleItemPosition())) == getLoadedItems().size() - 1)
					reloadThread(true);
			}
		});

		final View jumpStartButton = rootView.findViewById(R.id.bJumpScrollStart);
		ToastHelper.enableHintToast(jumpStartButton);
		jumpStartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// In forward mode, or once the oldest page is loaded, the first comment is already
				// in the list and is scrolled to. Otherwise the list is reloaded from the start.
				if (!atLatest || reachedOldest)
					getRecyclerView().scrollToPosition(toAdapterPosition(0));
				else if (PostCommentsList.this.isIdle())
					reloadFromStart();
			}
		});

		final View jumpEndButton = rootView.findViewById(R.id.bJumpScrollEnd);
		ToastHelper.enableHintToast(jumpEndButton);
		jumpEndButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// When the newest comments are present (reverse mode or end reached), the list
				// scrolls to the last item. Otherwise reloadThread(false) replaces the list with
				// the newest page.
				if (atLatest || isEndReached())
					getRecyclerView().scrollToPosition(toAdapterPosition(getLoadedItems().size() - 1));
				else if (thread != null && PostCommentsList.this.isIdle())
					reloadThread(false);
			}
		});

		// Shows the jump buttons on fast scrolling and hides them again after the list settles
		this.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			// The threshold is 56 dp in pixels; at a density of 2.0, a single scroll step must
			// exceed 112 px to count.
			private final int scrollThreshold =
					(int) (AppContext.getResources().getDisplayMetrics().density * 56.0F);
			// A pending flag is set by a fast scroll and cleared only when its delayed runnable
			// acts, so each direction toggles its button once until then.
			private boolean startHintPending, endHintPending;
			// Each token holds the hashCode of the most recently posted runnable. Resetting it to
			// 0 when scrolling resumes makes any runnable still waiting skip its toggle.
			private int startHintToken, endHintToken;

			@Override
			public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
				// Every non-idle state cancels pending runnables through the tokens; only an idle
				// state posts new ones.
				if (newState != RecyclerView.SCROLL_STATE_IDLE) {
					this.startHintToken = this.endHintToken = 0;
					return;
				}
				if (this.startHintPending) {
					final Runnable startRunnable = new Runnable() {
						@Override
						public void run() {
							if (PostCommentsList.this.isViewAlive() && startHintPending &&
									this.hashCode() == startHintToken) {
								startHintPending = false;
								AnimationHelper.toggle(jumpStartButton, true, 3.0F);
							}
						}
					};
					this.startHintToken = startRunnable.hashCode();
					// The button is toggled back 2000 ms after the list goes idle, and only if no
					// new scroll intervened.
					jumpStartButton.postDelayed(startRunnable, 2000L);
				}
				if (this.endHintPending) {
					final Runnable endRunnable = new Runnable() {
						@Override
						public void run() {
							if (PostCommentsList.this.isViewAlive() && endHintPending &&
									this.hashCode() == endHintToken) {
								endHintPending = false;
								AnimationHelper.toggle(jumpEndButton, true, 3.0F);
							}
						}
					};
					this.endHintToken = endRunnable.hashCode();
					jumpEndButton.postDelayed(endRunnable, 2000L);
				}
			}

			@Override
			public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
				// Upward steps beyond the threshold affect the start button and downward steps the
				// end button. The else-if lets one event affect at most one of them.
				if (!this.startHintPending && dy < -this.scrollThreshold) {
					this.startHintPending = true;
					AnimationHelper.toggle(jumpStartButton, false, 3.0F);
				} else if (!this.endHintPending && dy > this.scrollThreshold) {
					this.endHintPending = true;
					AnimationHelper.toggle(jumpEndButton, false, 3.0F);
				}
			}
		});

		this.commentInput = (EditText) rootView.findViewById(R.id.etComment);
		// Restores the draft text saved in onPause.
		this.commentInput.setText(PrefsHelper.getString(R.string.key_comment_text));

		this.attachButton = (ImageView) rootView.findViewById(R.id.bAttachImage);
		// For these two flavors the attach icon is cleared and no listener is set.
		// setAttachedImage ignores them too, so pendingImage stays null.
		if (AppFlavor.is(AppFlavor.PANDA_OUTFITTERS,
				AppFlavor.HOLIDAY_GURU))
			this.attachButton.setImageResource(0);
		else {
			ToastHelper.enableHintToast(this.attachButton);
			this.attachButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// A tap attaches an image when none is set and removes the current one
					// otherwise.
					if (pendingImage == null)
						pickImage();
					else {
						setAttachedImage(null);
						showToast(R.string.success_remove_image);
					}
				}
			});
			// Restores the image saved in onPause; the stored string may be absent.
			setAttachedImage(WebViewSetup.toUri(PrefsHelper.getString(R.string.key_comment_image)));
		}

		final View submitButton = rootView.findViewById(R.id.bSubmit);
		ToastHelper.enableHintToast(submitButton);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public synchronized void onClick(final View v) {
				// submitting is set before the delay, so taps during the wait are ignored.
				// submitComment runs config_mediumAnimTime ms later on the main handler and resets
				// the flag on each early exit.
				if (thread != null && !submitting) {
					submitting = true;
					clearErrors(new TextView[]{commentInput});
					AppContext.hideKeyboard(getHostActivity());
					BaseFragment.getMainHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							submitComment();
						}
					}, AppContext.getResources().getInteger(android.R.integer.config_mediumAnimTime));
				}
			}
		});
	}

	private void updateHint() {
		// The hint names the current account's display name and is refreshed on resume, login,
		// logout and credential changes.
		if (isViewAlive() && commentInput != null)
			this.commentInput.setHint(AppContext.getResources()
					.getString(R.string.comment_as, AccountStore.getDisplayName()));
	}

	// Loads a page of comments counted from the end of the thread
	private void fetchPage(final boolean refresh, final boolean force) {
		if (this.thread == null) {
			hideLoadingIndicator();
			return;
		}
		// refresh makes the result replace the list. force requests the newest page (offset 0
		// counted from the end) and merges it by id.
		loadingPage = true;
		showLoadingIndicator();
		final int offset = getLoadedItems().size();
		final int startOffset = thread.getCommentCount();
		// The loaded count and the thread's comment count are turned into an offset counted from
		// the end of the thread.
		final int loadOffset = ThreadStore.reverseOffset(force ? 0 : offset, startOffset);
		// Pages hold 15 comments. The "_reverse" suffix keeps reverse pages in a different cache
		// entry from forward pages with the same offset.
		Api.executeCached(new CommentsRequest(this.thread.getId(), loadOffset, 15,
				AppFlavor.is(AppFlavor.DEAL_DOCTOR,
						AppFlavor.MY_TOP_DEALS,
						AppFlavor.HOLIDAY_GURU)), ThreadStore.listCacheKey("comments", this.thread.getId(), loadOffset) + "_reverse", DurationInMillis.ONE_MINUTE,
				new ApiCallback<CommentList>() {
					@Override
					public void onSuccess(final CommentList response) {
						if (thread != null) {
							// A page starting at offset 1 is the oldest, so backward paging stops.
							if (loadOffset == 1)
								setReachedOldest(true);
							// Example merge: with loaded ids {1,2,3} and a response of {2,3,4},
							// only 4 is appended, one insertion is reported at index 3, and the
							// list scrolls to the last item.
							if (force && !getLoadedItems().isEmpty()) {
								// Append only comments that are not shown yet
								final Set<Object> commentIds = new HashSet<>();
								for (final Comment comment : getLoadedItems())
									commentIds.add(comment.getId());
								final int prevSize = getLoadedItems().size();
								for (final Comment comment : response)
									if (!commentIds.contains(comment.getId())) {
										if (thread.getComments() == null)
											thread.setComments(new CommentList());
										thread.getComments().add(comment);
										getLoadedItems().add(comment);
									}
								if (getLoadedItems().size() > prevSize && isViewAlive() && !getRecyclerView().isComputingLayout())
									getItemAdapter().notifyItemRangeInserted(prevSize, getLoadedItems().size() - prevSize);
								if (getListLayoutManager() != null && !getRecyclerView().isComputingLayout())
									getListLayoutManager().scrollToPositionWithOffset(toAdapterPosition(getLoadedItems().size() - 1), 0);
							} else if (!refresh && thread.getComments() != null) {
								// A plain page in reverse mode is the next older block, so it is
								// prepended at index 0 in both the thread list and the adapter
								// list.
								thread.getComments().addAll(0, response);
								getLoadedItems().addAll(0, response);
								if (getListLayoutManager() != null && !getRecyclerView().isComputingLayout())
									getItemAdapter().notifyItemRangeInserted(0, response.size());
							} else {
								// On a refresh, or with no list yet, the response becomes the
								// whole list and the view scrolls to its last item.
								thread.setComments(response);
								PostCommentsList.super.onItemsLoaded(getItems());
								setLoading(true);
								if (getListLayoutManager() != null && !getRecyclerView().isComputingLayout())
									getListLayoutManager().scrollToPositionWithOffset(toAdapterPosition(response.size() - 1), 0);
							}
							// Forced merges skip this; otherwise the scroll position is saved
							// after config_shortAnimTime ms.
							if (!force)
								BaseFragment.getMainHandler().postDelayed(new Runnable() {
									@Override
									public void run() {
										if (thread != null && getListLayoutManager() != null)
											getViewState().scrollPosition =
													getListLayoutManager().findFirstCompletelyVisibleItemPosition();
									}
								}, AppContext.getResources().getInteger(android.R.integer.config_shortAnimTime));
							// A short page while older comments remain starts another request. An
							// empty page rounds the comment count down to a multiple of 15 (37
							// becomes 30) and retries as a refresh; a nonempty one fetches the
							// next older page. The loading indicator stays up until a page ends
							// this chain.
							if (!force && !reachedOldest && response.size() < 15) {
								if (response.isEmpty())
									thread.setCommentCount(thread.getCommentCount() - thread.getCommentCount() % 15);
								fetchPage(response.isEmpty(), false);
							} else
								hideLoadingIndicator();
						}
					}

					@Override
					protected void onFailure(final SpiceException spiceException) {
						hideLoadingIndicator();
					}
				});
		loadingPage = false;
	}

	private static class CommentListState {
		/**
		 * -1 means no position is saved.
		 */
		private int scrollPosition = -1;
		/**
		 * reachedOldest starts true and atLatest false, matching forward mode.
		 */
		private boolean atLatest, reachedOldest = true, loading;
	}

	@Override
	public void loadComments(final boolean refresh) {
		if (this.thread == null)
			hideLoadingIndicator();
		else {
			showLoadingIndicator();
			// Forward paging; the offset depends on how many items are loaded and whether this is
			// a refresh.
			final int loadOffset = ThreadStore.pageOffset(getLoadedItems().size(), refresh);
			Api.executeCached(new CommentsRequest(this.thread.getId(),
					loadOffset, 15,
					AppFlavor.is(AppFlavor.DEAL_DOCTOR,
							AppFlavor.MY_TOP_DEALS,
							AppFlavor.HOLIDAY_GURU)),
					ThreadStore.listCacheKey("comments", this.thread.getId(), loadOffset), DurationInMillis.ONE_MINUTE,
					new PagedCallback<CommentList>(this, refresh, R.string.app_error_comments) {
						@Override
						protected void onCached(final CommentList result) {
							if (thread != null) {
								// A cached result is merged into the thread list: a refresh, or a
								// missing list, replaces it, and any other result is appended.
								if (isRefresh() || thread.getComments() == null)
									thread.setComments(result);
								else
									thread.getComments().addAll(result);
							}
						}

						@Override
						public void onSuccess(final CommentList response) {
							super.onSuccess(response);
							// The base handler runs first; a refresh then scrolls back to the
							// first comment.
							if (isRefresh() && getRecyclerView() != null)
								getRecyclerView().scrollToPosition(toAdapterPosition(0));
							setProgressVisible(false);
						}

						@Override
						protected void onLoadFailure(final SpiceException spiceException) {
							setProgressVisible(false);
						}
					});
		}
	}

	private synchronized CommentListState getViewState() {
		// Needs a non-null thread. The first call for a thread id stores a default state, so every
		// later call and fragment for that id shares one object. Entries are not removed in this
		// class.
		CommentListState state = stateCache.get(this.thread.getId());
		if (state == null) {
			state = new CommentListState();
			stateCache.put(this.thread.getId(), state);
		}
		return state;
	}

	@Override
	protected String buildTitle(final Comment item) {
		// Prefixes the thread title and assumes a thread is set.
		return this.thread.getTitle() + " - " + super.buildTitle(item);
	}

	private void setAttachedImage(final Uri image) {
		// No-op for the two flavors without attachments. While an image is attached, the button is
		// tinted with the accent and its description offers removal.
		if (AppFlavor.isNot(AppFlavor.PANDA_OUTFITTERS,
				AppFlavor.HOLIDAY_GURU)) {
			this.pendingImage = image;
			TintHelper.tint(this.attachButton, (image != null ?
					R.attr.accent : R.attr.inputForeground));
			this.attachButton.setContentDescription(AppContext.getResources().getString(image == null ?
					R.string.attach_image : R.string.remove_image));
		}
	}

	private void submitComment() {
		final String comment = getInputText(this.commentInput);
		clearErrors(new TextView[]{this.commentInput});
		// Checks run in order: empty or prefix-only text shows an error, an image on a slow
		// connection shows a toast, and missing credentials open a prompt. Each early exit resets
		// submitting so the next tap works.
		if (comment.isEmpty() || comment.matches("@[^:]*:")) {
			showError(this.commentInput, R.string.app_error_no_comment);
			submitting = false;
			return;
		}
		if (pendingImage != null &&
				WebViewSetup.isSlowConnection(getHostContext())) {
			showToast(R.string.app_error_image_slow_network);
			submitting = false;
			return;
		}
		// Only PANDA_OUTFITTERS needs a stored password; other flavors need just a username.
		final boolean hasUser = AccountStore.getUsername() != null,
				hasPass = AppFlavor.isNot(AppFlavor.PANDA_OUTFITTERS) ||
						AccountStore.getPassword() != null;
		if (!hasUser || !hasPass) {
			submitting = false;
			if (isViewAlive()) {
				// The prompt asks for only the username, only the password, or both, depending on
				// which is missing. Its answer arrives in onAuthChanged.
				if (hasPass)
					PermissionHelper.requestUsername(getHostActivity(), this);
				else if (hasUser)
					PermissionHelper.requestPassword(getHostActivity(), this);
				else
					PermissionHelper.requestCredentials(getHostActivity(), this);
			}
		} else
			postComment(comment);
	}

	private void postComment(final String comment) {
		setProgressVisible(true);
		showToast(R.string.comment_submitting);
		Api.execute(new CommentCreateRequest(this.thread.getId(), comment),
				new ApiCallback<Response>(getHostContext(), R.string.app_error_comment_create) {
					@Override
					public void onSuccess(final Response commentResponse) {
						final CommentResponse response = Api.parseBody(commentResponse, CommentResponse.class);
						// A body that does not parse into a CommentResponse ends the submission
						// and leaves the input untouched.
						if (response == null) {
							cancel();
							submitting = false;
							setProgressVisible(false);
							return;
						}
						AppSettings.COMMENT_SENT.track(response.getId() + " - " + thread.toString());
						// Once the server has accepted the comment, the draft is cleared from the
						// input and from the preferences.
						if (isViewAlive() && commentInput != null)
							commentInput.setText("");
						PrefsHelper.remove(R.string.key_comment_text);
						// A status of "1" counts as approved; any other value shows the pending
						// message and skips the reload.
						final boolean approved = response.getStatus().equals("1");
						showMessage(pendingImage != null ?
								R.string.uploading_image :
								(approved ? R.string.success_comment_submit :
										R.string.success_comment_submit_pending));
						// Without an image, the submission ends here. With one, the upload uses
						// the new comment id and a token taken from the raw response, and
						// submitting stays set until the upload finishes.
						if (pendingImage == null) {
							if (approved) onCommentPosted();
							submitting = false;
							setProgressVisible(false);
						} else
							postImageComment(response.getId(), CommentImageRequest.extractToken(commentResponse), approved);
					}

					@Override
					public void onFailure(final SpiceException spiceException) {
						// For an unverified account, a Retrofit failure drops the stored username,
						// so the next submit prompts for credentials again.
						if (!AccountStore.isVerified() &&
								spiceException.getCause() != null &&
								spiceException.getCause() instanceof RetrofitError) {
							AccountStore.setUsername((String) null);
							updateHint();
						}
						submitting = false;
						setProgressVisible(false);
					}
				});
	}

	private void postImageComment(final long commentId, final String token, final boolean approved) {
		// The image is captured and then detached before the upload, so the attach button resets
		// at once and a later comment does not resend it.
		final Uri file = this.pendingImage;
		setAttachedImage(null);
		Api.execute(new CommentImageRequest(commentId, token, file, DealApp.getContext()),
				new ApiCallback<Response>(DealApp.getContext(), R.string.app_error_comment_image_create) {
					@Override
					public void onSuccess(final Response imageResponse) {
						if (approved) onCommentPosted();
						submitting = false;
						setProgressVisible(false);
						showMessage(approved ? R.string.success_comment_submit :
								R.string.success_comment_submit_pending);
					}

					@Override
					public void onFailure(final SpiceException spiceException) {
						// The text comment already exists, so an approved comment still counts as
						// posted when the image upload fails.
						if (approved) onCommentPosted();
						submitting = false;
						setProgressVisible(false);
					}
				});
	}

	private void setProgressVisible(final boolean visible) {
		if (this.progressView != null)
			this.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void onCommentPosted() {
		// Clears the whole API cache so cached thread and comment pages are not reused. It then
		// counts the new comment and drops the list. Three flavors reload the thread; the others
		// reload from the start after config_shortAnimTime ms.
		Api.clearCache();
		this.thread.setCommentCount(this.thread.getCommentCount() + 1);
		this.thread.setComments((CommentList) null);
		if (AppFlavor.is(AppFlavor.DEAL_DOCTOR, AppFlavor.MY_TOP_DEALS,
				AppFlavor.HOLIDAY_GURU))
			reloadThread(isEndReached());
		else
			BaseFragment.getMainHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					reloadFromStart();
				}
			}, AppContext.getResources().getInteger(android.R.integer.config_shortAnimTime));
	}

	private void reloadThread(final boolean clear) {
		showLoadingIndicator();
		// With clear set, the current comments are kept and the newest page is merged in. Without
		// it, the list is emptied and the newest page replaces it.
		Api.executeCached(new ThreadRequest(this.thread.getId(), false), ThreadStore.threadCacheKey(this.thread), DurationInMillis.ONE_MINUTE,
				new ApiCallback<DealThread>(getHostContext(), R.string.app_error_comments) {
					@Override
					public void onSuccess(final DealThread response) {
						// Keeps the larger count: after a post the local count may be 21 while the
						// server still reports 20, and 21 is kept so the reverse offset includes
						// the new comment.
						if (thread.getCommentCount() > response.getCommentCount())
							response.setCommentCount(thread.getCommentCount());
						response.setComments(clear ? thread.getComments() : (CommentList) null);
						publishThread(response);
						if (!clear)
							PostCommentsList.super.onItemsLoaded((List) null);
						// Unless the end was reached, this switches to reverse mode with older
						// pages still to load.
						if (!isEndReached()) {
							setAtLatest(true);
							setReachedOldest(false);
							setLoading(true);
						}
						fetchPage(true, clear);
					}

					@Override
					protected void onFailure(final SpiceException spiceException) {
						hideLoadingIndicator();
					}
				});
	}

	private void publishThread(final DealThread response) {
		// Swaps the old thread object for the new one in ThreadStore and broadcasts
		// CONTENT_REFRESHED with the thread id under the same "item" key that SELECT_DETAIL reads.
		ThreadStore.replaceThread(thread, response);
		ScreenAction.CONTENT_REFRESHED.postToActiveActivities(getBaseActivity(),
				new Intent().putExtra("item", response.getId()));
	}

	@Override
	public void onItemsLoaded(final List<Comment> items) {
		super.onItemsLoaded(items);
		// A thread with at most 15 comments fits in a single page of 15, and setLoading(true) is
		// applied for it.
		if (this.thread != null && this.thread.getCommentCount() <= 15)
			setLoading(true);
		// In reverse mode, each load scrolls to the newest comment.
		if (getRecyclerView() != null && !getLoadedItems().isEmpty() && this.atLatest)
			getRecyclerView().scrollToPosition(toAdapterPosition(getLoadedItems().size() - 1));
	}

	private synchronized void setAtLatest(final boolean atLatest) {
		// Each setter mirrors its flag into the cached state when a thread is set; without a
		// thread, only the field changes.
		this.atLatest = atLatest;
		if (this.thread != null)
			getViewState().atLatest = atLatest;
	}

	@Override
	protected boolean isAtLatest() {
		return atLatest;
	}

	@Override
	protected boolean canLoadMore(final int totalItemCount) {
		// Forward paging from the base class is turned off in reverse mode, where fetchPage loads
		// older pages instead.
		return !atLatest && super.canLoadMore(totalItemCount);
	}

	private synchronized void setReachedOldest(final boolean reachedOldest) {
		this.reachedOldest = reachedOldest;
		if (this.thread != null)
			getViewState().reachedOldest = reachedOldest;
	}

	@Override
	protected synchronized void setLoading(final boolean loading) {
		super.setLoading(loading);
		if (this.thread != null)
			getViewState().loading = loading;
	}

	@Override
	protected int getItemColor(final Comment item) {
		// Only for MY_TOP_DEALS: comments dated before the thread itself are drawn in dark gray.
		return AppFlavor.is(AppFlavor.MY_TOP_DEALS) &&
				this.thread != null && item.getDate().before(this.thread.getDate()) ?
				AppContext.getColor(R.attr.darker_gray) :
				super.getItemColor(item);
	}

	@Override
	protected void replyToComment(final View view, final int pos) {
		// Positions outside the loaded items are ignored.
		if (pos > -1 && pos < getLoadedItems().size()) {
			final String comment =
					getInputText(this.commentInput);
			// Replace an existing "@name:" prefix with the selected author
			final String initialText =
							comment.matches("@[^:]*:(.|\\n|\\r)*") ?
									comment.replaceFirst("@[^:]*: ?", "") :
									comment;
			// Example: the input "@x: thanks" with a reply to author y becomes "@y: thanks".
			// replaceFirst removes one optional space after the old prefix, and text without a
			// prefix is kept whole after the new one.
			final String message =
					"@" + getLoadedItems().get(pos).getAuthor() + ": " +
							initialText;
			commentInput.setText(message);
		}
	}

}
