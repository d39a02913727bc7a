package de.calbezo.core.api.push;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.calbezo.core.base.AppSettings;
import de.calbezo.core.base.PrefsHelper;

import java.util.Map;

/**
 * Firebase entry point: copies the payload into extras and hands it to PushHandlerService.
 */
public class PushReceiverService extends FirebaseMessagingService {

    /**
     * Extra keys must keep the same values as PushHandlerService's, which reads them.
     */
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

        // Raw map; every value is cast to String, so post_id stays a string until
        // PushHandlerService parses it.
        Map data = message.getData();
        String msgType = message.b();
        // A message without a type is handled as a post. Types other than "post" are ignored.
        if (msgType == null) {
            msgType = POST_TYPE; // fallback
        }
        switch (msgType) {
            case POST_TYPE:
                // When push is disabled the message is only tracked as filtered, as "disabled -
                // <id> - <title>".
                if (PushApi.isEnabled()) {
                    startService(new Intent(this, PushHandlerService.class)
                                    .putExtra(SILENT, (String)data.get(SILENT))
                                    .putExtra(TYPE, (String)data.get(TYPE))
                                    .putExtra(POST_ID, (String)data.get(POST_ID))
                                    .putExtra(TITLE, (String)data.get(TITLE))
                                    .putExtra(IMAGE, (String)data.get(IMAGE))
                                    .putExtra(CATEGORY_IDS, (String)data.get(CATEGORY_IDS))
                                    .putExtra(TAG_IDS, (String)data.get(TAG_IDS))
                    );
                } else {
                    AppSettings.PUSH_FILTERED.track("disabled - "
                            + (String)data.get(POST_ID) + " - " + (String)data.get(TITLE));
                }
                break;
        }
    }

}
