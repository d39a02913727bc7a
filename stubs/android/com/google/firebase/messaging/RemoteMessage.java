// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging SDK): a
// message built from the Bundle of extras that FCM delivers. Notification fields are read from
// gcm.n.<field> or the older gcm.notification.<field>; getData() holds the other plain String
// extras; the id is google.message_id (or message_id).
// Difference: the real SDK treats a message as a notification only when gcm.n.e is "1"; this one
// also when any gcm.n.* / gcm.notification.* field is present.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    /** The data payload: every String extra except the reserved google.*, gcm.*, from, message_type, collapse_key. */
    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) continue;
                if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                        || key.equals("message_type") || key.equals("collapse_key")) continue;
                m.put(key, (String) value);
            }
            data = Collections.unmodifiableMap(m);
        }
        return data;
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Notification getNotification() {
        if (notification == null && isNotification(bundle)) notification = new Notification(bundle);
        return notification;
    }

    private static boolean isNotification(Bundle b) {
        if ("1".equals(b.getString("gcm.n.e")) || "1".equals(b.getString("gcm.notification.e"))) return true;
        for (String key : b.keySet()) if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) return true;
        return false;
    }

    static String notificationField(Bundle b, String field) {
        String v = b.getString("gcm.n." + field);
        return v != null ? v : b.getString("gcm.notification." + field);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle b) {
            title = notificationField(b, "title");
            body = notificationField(b, "body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
