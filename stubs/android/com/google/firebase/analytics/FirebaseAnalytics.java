// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Google Analytics for Firebase
// SDK): keeps what the app logs, in memory, instead of sending it. Like the real SDK it drops
// events and screens while collection is disabled, and drops events and user properties whose
// names break the documented naming rules. The get*/is* readers are stand-in only, for tests.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Keeps one instance tied to an application context; another application context replaces it with
 * a new, empty, enabled instance, unlike the real SDK, which keeps one instance per process.
 */
public final class FirebaseAnalytics {
    private static final Pattern EVENT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");
    private static final Pattern USER_PROPERTY_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,23}");
    private static final Set<String> RESERVED_EVENTS = new HashSet<>(Arrays.asList(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
            "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_update", "app_upgrade", "dynamic_link_app_open", "dynamic_link_app_update",
            "dynamic_link_first_open", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive",
            "os_update", "session_start", "session_start_with_rollout", "user_engagement"));
    private static FirebaseAnalytics instance;

    /** Stand-in only: one logged event. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    /** Stand-in only: one setCurrentScreen call. */
    public static final class Screen {
        public final String screenName;
        public final String screenClass;

        Screen(String screenName, String screenClass) {
            this.screenName = screenName;
            this.screenClass = screenClass;
        }

        @Override
        public String toString() {
            return screenName + " (" + screenClass + ")";
        }
    }

    private final Context applicationContext;
    private final List<Event> events = new ArrayList<>();
    private final List<Screen> screens = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private boolean collectionEnabled = true;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (FirebaseAnalytics.class) {
            if (instance == null || instance.applicationContext != app) instance = new FirebaseAnalytics(app);
            return instance;
        }
    }

    /**
     * The switch lives only in this instance, and a new instance starts enabled; the real SDK
     * keeps the setting across app starts.
     */
    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** A null value removes the property. */
    public synchronized void setUserProperty(String name, String value) {
        if (name == null || !USER_PROPERTY_NAME.matcher(name).matches() || reservedPrefix(name)) return;
        if (value == null) userProperties.remove(name);
        else if (value.length() <= 36) userProperties.put(name, value);
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        if (!collectionEnabled) return;
        String screenClass = screenClassOverride != null ? screenClassOverride
                : activity != null ? activity.getClass().getSimpleName() : null;
        screens.add(new Screen(screenName, screenClass));
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        if (name == null || !EVENT_NAME.matcher(name).matches() || reservedPrefix(name) || RESERVED_EVENTS.contains(name)) return;
        // Params are copied with no checks; the real SDK limits an event to 25 parameters, with
        // names up to 40 characters and string values up to 100.
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
    }

    private static boolean reservedPrefix(String name) {
        return name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_");
    }

    /** Stand-in only: the events logged while collection was enabled, oldest first. */
    public synchronized List<Event> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** Stand-in only: the screens set while collection was enabled, oldest first. */
    public synchronized List<Screen> getScreens() {
        return Collections.unmodifiableList(new ArrayList<>(screens));
    }

    /** Stand-in only: the current user properties. */
    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }

    /** Stand-in only. */
    public synchronized boolean isAnalyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
