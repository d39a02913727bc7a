/*
 * Processes push payloads on the IntentService worker thread. A payload with a title and a nonzero
 * post id is tracked as received, checked against the device's category and tag filters, and
 * stored through Storage.addNotification. It is then either shown at once or, while PushApi
 * reports throttling, rescheduled through AlarmManager to come back to this service with the
 * notify_immediately flag. That deferred intent skips filtering and storage and only shows a
 * notification.
 */
package de.calbezo.core.api.push;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import de.calbezo.core.api.R;
import de.calbezo.core.api.dao.DeviceStore;
import de.calbezo.core.api.dao.Storage;
import de.calbezo.core.api.model.Post;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.base.ErrorLogger;
import de.calbezo.core.base.PrefsHelper;

import java.util.List;

public class PushHandlerService extends IntentService {

    private static final String NOTIFY_IMMEDIATELY = "notify_immediately";

    private static final String TYPE = "type";
    private static final String POST_ID = "post_id";
    private static final String TITLE = "title";
    private static final String IMAGE = "image";
    private static final String CATEGORY_IDS = "category_ids";
    private static final String TAG_IDS = "tag_ids";

    public PushHandlerService() {
        super("PushHandlerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Preferences are initialised first because showNotification writes the last push time
        // through PrefsHelper.
        PrefsHelper.init(this);
        if (intent != null && intent.getExtras() != null) {
            try {
                final boolean notifyImmediately = intent.getBooleanExtra(NOTIFY_IMMEDIATELY, false);
                if (notifyImmediately) {
                    showImmediately(intent);
                } else {
                    handlePushIntent(intent);
                }
            } catch (Exception e) {
                // Any exception, such as Long.parseLong failing on a non-numeric post_id, is
                // logged and the intent is dropped instead of crashing the worker.
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Runs for a deferred intent. Nothing is shown if Storage lists no notified post ids, and
     * Storage's notification texts are passed in place of the urls list; a missing post_id extra
     * falls back to the first stored id.
     */
    private void showImmediately(final Intent intent) {
        List<Long> postIds = Storage.getNotifiedPostIds();

        if ( !postIds.isEmpty()) {
            showNotification(Storage.getNotificationTexts(),
                    intent.getLongExtra(POST_ID, postIds.get(0)),
                    intent.getStringExtra(TITLE),
                    intent.getStringExtra(IMAGE));
        }
    }

    private void handlePushIntent(final Intent intent) {
        final String intentPostId = intent.getStringExtra(POST_ID);
        Long postId = null;
        // post_id arrives as a string from PushReceiverService; an empty or missing one leaves
        // postId null.
        if ( !TextUtils.isEmpty(intentPostId)) {
            postId = Long.parseLong(intentPostId);
        }
        final String postTitle = intent.getStringExtra(TITLE);
        // A push without a title, or with a null or zero post id, is dropped without tracking.
        if (postTitle != null && postId != null && postId != 0) {
            final String title = de.calbezo.core.base.TextHelper.normalize(postTitle);
            AppSettings.PUSH_RECEIVED.track(Post.label(postId, title));

            final String imageUrl = intent.getStringExtra(IMAGE);
            final String type = intent.getStringExtra(TYPE);
            final String categoryIds = intent.getStringExtra(CATEGORY_IDS);
            final String tagIds = intent.getStringExtra(TAG_IDS);
            boolean filtered = DeviceStore.isCategoryFiltered(categoryIds, type, true)
                    || DeviceStore.isTagFiltered(tagIds);
            List<String> urls = null;
            if ( !filtered) {
                // A null result from Storage.addNotification is tracked as filtered, just like a
                // category or tag match.
                urls = Storage.addNotification(postId, title);
                filtered = urls == null;
            }
            if (filtered) {
                AppSettings.PUSH_FILTERED.track(Post.label(postId, title));
            } else {
                if (PushApi.isThrottled()) {
                    // schedule the notification for later
                    AlarmManager alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);
                    // Fires at the next allowed push time plus 5 * 1000 = 5,000 ms. Request code 0
                    // with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a second throttled
                    // push overwrites the extras and replaces the pending alarm. This intent
                    // carries post_id as a number rather than a string, so it has to take the
                    // showImmediately path.
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, PushApi.getNextPushTime() + 5 * 1000L,
                            PendingIntent.getService(this, 0,
                                    new Intent(this, getClass())
                                            .putExtra(NOTIFY_IMMEDIATELY, true)
                                            .putExtra(POST_ID, postId)
                                            .putExtra(TITLE, title)
                                            .putExtra(IMAGE, imageUrl),
                                    PendingIntent.FLAG_UPDATE_CURRENT));
                } else {
                    showNotification(urls, postId, title, imageUrl);
                }
            }
        }
    }

    /**
     * Only a notification that PushApi reports as shown updates the last push time and is tracked
     * as shown.
     */
    private synchronized void showNotification(final List<String> urls,
                                               final long postId,
                                               final String title,
                                               final String imageUrl) {
        final boolean shown = PushApi.showNotification(this,
                PushApi.getNotificationFactory().create(this, postId, title), urls, imageUrl,
                R.drawable.notification_icon);

        if (shown) {
            PrefsHelper.putLong(R.string.key_app_last_push, System.currentTimeMillis());
            AppSettings.PUSH_SHOWN.track(Post.label(postId, title));
        }
    }

}
