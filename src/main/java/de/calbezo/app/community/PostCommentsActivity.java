/*
 * Shows the comments of one post in a pane beside a tappable overlay, and tapping the overlay
 * closes the screen with a slide to the right. The post id and the "text" key come from the launch
 * intent. They are used to look up the post for the title and tracking, and are passed to the
 * embedded comments fragment on each resume. The overlay keeps a nonzero weight only when the
 * activity started in multi-pane mode and is still multi-pane.
 */
package de.calbezo.app.community;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import de.calbezo.app.R;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.dao.Dao;
import de.calbezo.core.api.model.Post;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.ui.activity.BaseActivity;
import de.calbezo.core.ui.activity.ScreenAction;
import de.calbezo.core.ui.fragment.BaseFragment;

public class PostCommentsActivity extends BaseActivity implements View.OnClickListener {

    private String text;
    private long itemId;
    private BaseFragment commentsFragment;
    private View overlay;
    /**
     * Multi-pane state captured at creation and never updated, so a single-pane start keeps the
     * overlay at weight 0 even after a later switch to multi-pane.
     */
    private boolean masterPaneEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_comments;
    }

    @Override
    public int getThemeColor() {
        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU)) {
            return android.R.color.white;
        }
        return super.getThemeColor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.BLACK);
            }
        }
        text = getIntent().getStringExtra("text");
        itemId = getIntent().getLongExtra("item", 0L);
        commentsFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.commentsFragment);
        overlay = findViewById(R.id.vOverlay);
        overlay.setOnClickListener(this);
        masterPaneEnabled = isMultiPane();
        // In single pane the overlay gets zero weight so the comments pane takes the full width;
        // requestLayout applies the changed params.
        if (!masterPaneEnabled) {
            ((LinearLayout.LayoutParams) overlay.getLayoutParams()).weight = 0;
            overlay.requestLayout();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Post post = loadComment(itemId);
        // Tracks the post's string form, or null when neither lookup found the post.
        AppSettings.OPEN_COMMENTS.track(post != null ? post.toString() : null);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // This runs on every resume, so the fragment is told again which post to show after the
        // user returns to the screen.
        commentsFragment.handleEvent(ScreenAction.SELECT_DETAIL, new Intent().putExtra("item", itemId).putExtra("text", text));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ((LinearLayout.LayoutParams) overlay.getLayoutParams()).weight = masterPaneEnabled && isMultiPane() ? AppContext.getAppResources().getInteger(R.integer.master_weight) : 0;
        overlay.requestLayout();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The reverse slide is set right after super.finish so that it applies to this close.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected synchronized void handleEvent(final ScreenAction action, Intent intent) {
        switch (action) {
            case CONTENT_REFRESHED:
                // Only the title count is refreshed; the returned post is discarded and the event
                // still reaches super.
                loadComment(intent.getLongExtra("item", 0L));
                break;
        }
        super.handleEvent(action, intent);
    }

    private Post loadComment(long itemId) {
        // Tries the key-and-id lookup first and falls back to the id-only lookup; the title is the
        // comments string plus the count, so a count of 3 appends " (3)".
        Post post = Dao.findPost(text, itemId);
        if (post == null) {
            post = Dao.getPost(itemId);
        }
        if (post != null) {
            setTitle(getString(R.string.comments) + " (" + post.getCommentCount() + ")");
        }
        return post;
    }
}
