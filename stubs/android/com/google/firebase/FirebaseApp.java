// Stand-in for com.google.firebase.FirebaseApp (Firebase SDK): holds the application context for
// the other Firebase stand-ins. Set by the stand-in FirebaseInitProvider, as in the real SDK.
// Differences: Robolectric 4.18 does not install manifest providers at startup, so getInstance()
// also takes the process's current Application (ActivityThread.currentApplication()); and a new
// Application in the same process (a new Robolectric test) replaces the default app, so that the
// stand-ins' state starts fresh with every test.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (FirebaseApp.class) {
            if (defaultApp == null || defaultApp.applicationContext != app) defaultApp = new FirebaseApp(app);
            return defaultApp;
        }
    }

    public static FirebaseApp getInstance() {
        Context current = currentApplication(); // outside the lock: it may wait for an Application being created
        synchronized (FirebaseApp.class) {
            if (current != null && (defaultApp == null || defaultApp.applicationContext != current)) {
                defaultApp = new FirebaseApp(current);
            }
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process."
                        + " (Stand-in: register com.google.firebase.provider.FirebaseInitProvider in the manifest"
                        + " or call FirebaseApp.initializeApp(context).)");
            }
            return defaultApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The process's Application (ActivityThread.currentApplication(), a hidden API), or null. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }
}
