/*
 * Shares a post when the intent carries the id of a post the Dao returns, and otherwise shares the
 * intent's data URI as a link.
 */
package de.calbezo.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.calbezo.app.R;
import de.calbezo.core.api.dao.Dao;
import de.calbezo.core.base.WebViewSetup;

public class SharePostReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long id = intent.getLongExtra("item", 0L);
		// An id of 0 (the default when the "item" extra is absent) or below skips the lookup and
		// goes straight to the link share.
		if (id > 0 && Dao.getPost(id) != null) {
			PostNavigator.sharePost(Dao.getPost(id), context);
		}
		else {
			WebViewSetup.share(context, R.string.share_title, context.getString(R.string.share_subject, context.getString(R.string.app_name)),
					null, intent.getData().toString(), R.string.success_copy_link);
		}
	}

}
