// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config
// SDK). fetchAndActivate() fetches GET <standin.url>/remote-config (system property standin.url,
// default http://localhost:8790: the stand-in server) on a background thread, a JSON object of
// String values; within the minimum fetch interval it reuses the last fetched values instead. It
// activates the fetched values if they are newer than the active ones (result true), and keeps
// fetched and active values, the fetch time and the settings in SharedPreferences across app
// starts. Getters read the active values, with the real defaults false / 0 / "" for missing or
// unparsable ones. A failed fetch fails the task (IOException / JSONException, not the SDK's
// exception types). awaitPendingFetches(ms) is stand-in only, for tests (Tasks.await refuses the
// main thread, which is the test thread under Robolectric).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final String PREFS = "standin_firebase_remote_config";
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static final ExecutorService FETCHER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standin-remote-config");
        t.setDaemon(true);
        return t;
    });
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final SharedPreferences prefs;
    private final Object pendingLock = new Object();
    private int pending;
    private volatile long minimumFetchIntervalInSeconds;
    private volatile Map<String, String> active;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.prefs = app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.active = parse(prefs.getString("active", "{}"));
        this.minimumFetchIntervalInSeconds = prefs.getLong("minimum_fetch_interval_in_seconds",
                FirebaseRemoteConfigSettings.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
    }

    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance(); // outside the lock, see FirebaseApp.getInstance()
        synchronized (FirebaseRemoteConfig.class) {
            if (instance == null || instance.app != app) instance = new FirebaseRemoteConfig(app);
            return instance;
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
        prefs.edit().putLong("minimum_fetch_interval_in_seconds", minimumFetchIntervalInSeconds).apply();
        return Tasks.forResult(null);
    }

    /** Result: true if newly fetched values were activated, false if the fetched values were already active. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        synchronized (pendingLock) {
            pending++;
        }
        FETCHER.execute(() -> {
            try {
                result.setResult(fetchAndActivateNow());
            } catch (Exception e) {
                result.setException(e);
            } finally {
                synchronized (pendingLock) {
                    pending--;
                    pendingLock.notifyAll();
                }
            }
        });
        return result.getTask();
    }

    private boolean fetchAndActivateNow() throws IOException, JSONException {
        long now = System.currentTimeMillis();
        long fetchTime = prefs.getLong("fetch_time", -1);
        if (fetchTime < 0 || now - fetchTime >= minimumFetchIntervalInSeconds * 1000L) {
            String json = get(baseUrl() + "/remote-config");
            new JSONObject(json); // must be a JSON object
            fetchTime = now;
            prefs.edit().putString("fetched", json).putLong("fetch_time", fetchTime).commit();
        }
        synchronized (this) {
            if (fetchTime == prefs.getLong("active_fetch_time", -1)) return false;
            String fetched = prefs.getString("fetched", "{}");
            active = parse(fetched);
            prefs.edit().putString("active", fetched).putLong("active_fetch_time", fetchTime).commit();
            return true;
        }
    }

    public boolean getBoolean(String key) {
        String v = active.get(key);
        if (v != null) {
            if (TRUE.matcher(v).matches()) return true;
            if (FALSE.matcher(v).matches()) return false;
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String v = active.get(key);
        if (v != null) {
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException ignored) {
                // falls through to the default, as the real SDK does
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public String getString(String key) {
        String v = active.get(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * Stand-in only: waits until every fetchAndActivate() started so far has finished (the tasks'
     * listeners still run on the main looper). Returns false on timeout.
     */
    public boolean awaitPendingFetches(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (pendingLock) {
            while (pending > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return false;
                pendingLock.wait(left);
            }
        }
        return true;
    }

    private static String baseUrl() {
        String url = System.getProperty("standin.url", "http://localhost:8790");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10_000);
        c.setReadTimeout(60_000);
        try {
            int code = c.getResponseCode();
            if (code != 200) throw new IOException("Remote Config fetch failed: HTTP " + code + " from " + url);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    private static Map<String, String> parse(String json) {
        Map<String, String> m = new HashMap<>();
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                if (!o.isNull(k)) m.put(k, String.valueOf(o.get(k)));
            }
        } catch (JSONException e) {
            // corrupt cache: treat as empty
        }
        return m;
    }
}
