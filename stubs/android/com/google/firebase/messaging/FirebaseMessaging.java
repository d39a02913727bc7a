// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging SDK):
// a registration token generated on the device instead of fetched from Google, and topic
// subscriptions kept on the device (SharedPreferences) instead of on Google's servers. Nothing
// leaves the machine. getSubscribedTopics() is stand-in only, for tests.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final String PREFS = "standin_firebase_messaging";
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final SharedPreferences prefs;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        this.prefs = app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance(); // outside the lock, see FirebaseApp.getInstance()
        synchronized (FirebaseMessaging.class) {
            if (instance == null || instance.app != app) instance = new FirebaseMessaging(app);
            return instance;
        }
    }

    /** The registration token of this installation: made once, then kept across app starts. */
    public Task<String> getToken() {
        synchronized (this) {
            String token = prefs.getString("token", null);
            if (token == null) {
                byte[] id = new byte[16];
                byte[] rest = new byte[100];
                SecureRandom random = new SecureRandom();
                random.nextBytes(id);
                random.nextBytes(rest);
                int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
                token = Base64.encodeToString(id, flags) + ":APA91b" + Base64.encodeToString(rest, flags);
                prefs.edit().putString("token", token).commit();
            }
            return Tasks.forResult(token);
        }
    }

    public Task<Void> subscribeToTopic(String topic) {
        String t = normalize(topic);
        synchronized (this) {
            Set<String> topics = new TreeSet<>(prefs.getStringSet("topics", Collections.emptySet()));
            topics.add(t);
            prefs.edit().putStringSet("topics", topics).commit();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        String t = normalize(topic);
        synchronized (this) {
            Set<String> topics = new TreeSet<>(prefs.getStringSet("topics", Collections.emptySet()));
            topics.remove(t);
            prefs.edit().putStringSet("topics", topics).commit();
        }
        return Tasks.forResult(null);
    }

    /** Stand-in only: the topics this installation is subscribed to, sorted. */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new TreeSet<>(prefs.getStringSet("topics", Collections.emptySet())));
    }

    private static String normalize(String topic) {
        String t = topic != null && topic.startsWith("/topics/") ? topic.substring("/topics/".length()) : topic;
        if (t == null || !TOPIC.matcher(t).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic + " does not match the allowed format " + TOPIC);
        }
        return t;
    }
}
