/*
 * Post detail for single-pane layouts: it finishes once multi-pane applies, on resume or after a
 * configuration change, and when finishing it tells the active activities whether comments were
 * open.
 */
package de.calbezo.app.details;

import android.content.res.Configuration;

import de.calbezo.core.ui.activity.ScreenAction;

public class PortraitPostDetailActivity extends PostDetailActivity {

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (isMultiPane()) {
			finish();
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
	public void closeDetail() {}

	@Override
	public void finish() {
		(isCommentsOpen() ? ScreenAction.OPEN_COMMENTS : ScreenAction.CLOSE_COMMENTS).postToActiveActivities(this, null);
		super.finish();
	}

}
