// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics SDK):
// keeps recorded non-fatal exceptions in memory instead of sending them.
// getRecordedExceptions() is stand-in only, for tests.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private final FirebaseApp app;
    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance(); // outside the lock, see FirebaseApp.getInstance()
        synchronized (FirebaseCrashlytics.class) {
            if (instance == null || instance.app != app) instance = new FirebaseCrashlytics(app);
            return instance;
        }
    }

    /** A null throwable is ignored, as in the real SDK. */
    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) recorded.add(throwable);
    }

    /** Stand-in only: the recorded exceptions, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recorded));
    }
}
