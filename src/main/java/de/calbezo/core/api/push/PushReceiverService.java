/*
 * Receives Firebase messages. For a post message while push is enabled, it starts
 * PushHandlerService with selected data fields copied into string extras; while push is disabled,
 * it only tracks the message as filtered. The key names match those PushHandlerService reads,
 * except silent, which it does not read.
 */
package de.calbezo.core.api.push;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.calbezo.core.base.AppSettings;
import de.calbezo.core.base.PrefsHelper;

import java.util.Map;

public class PushReceiverService extends FirebaseMessagingService {

    public static final String SILENT = "silent";

    public static final String TYPE = "type";
    public static final String POST_ID = "post_id";
    public static final String TITLE = "title";
    public static final String IMAGE = "image";
    public static final String CATEGORY_IDS = "category_ids";
    public static final String TAG_IDS = "tag_ids";

    private static final String POST_TYPE = "post";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PrefsHelper.init(this);

        // post_id stays a string until PushHandlerService parses it.
        Map<String, String> data = message.getData();
        // A message without a type is handled as a post; any other type matches no case and is
        // ignored.
        String msgType = message.b();
        if (msgType == null) {
            msgType = POST_TYPE; // fallback
        }
        switch (msgType) {
            case POST_TYPE:
                if (PushApi.isEnabled()) {
                    // Missing data keys become null extras, and the handler drops a push whose
                    // post_id or title is null.
                    startService(new Intent(this, PushHandlerService.class)
                                    .putExtra(SILENT, data.get(SILENT))
                                    .putExtra(TYPE, data.get(TYPE))
                                    .putExtra(POST_ID, data.get(POST_ID))
                                    .putExtra(TITLE, data.get(TITLE))
                                    .putExtra(IMAGE, data.get(IMAGE))
                                    .putExtra(CATEGORY_IDS, data.get(CATEGORY_IDS))
                                    .putExtra(TAG_IDS, data.get(TAG_IDS))
                    );
                } else {
                    AppSettings.PUSH_FILTERED.track("disabled - "
                            + data.get(POST_ID) + " - " + data.get(TITLE));
                }
                break;
        }
    }

}
