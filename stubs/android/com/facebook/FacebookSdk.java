// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK, core): keeps the automatic
// app-event logging switch (default true, as in the real SDK) and reports nothing. The switch
// starts again from the default when the process's Application changes (a new Robolectric test).
package com.facebook;

public final class FacebookSdk {
    private static Object application;
    private static boolean autoLogAppEventsEnabled = true;

    private FacebookSdk() {
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        Object current = currentApplication();
        synchronized (FacebookSdk.class) {
            freshFor(current);
            autoLogAppEventsEnabled = flag;
        }
    }

    public static boolean getAutoLogAppEventsEnabled() {
        Object current = currentApplication();
        synchronized (FacebookSdk.class) {
            freshFor(current);
            return autoLogAppEventsEnabled;
        }
    }

    /** Asked outside the lock: under Robolectric it waits while an Application is being created. */
    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    private static void freshFor(Object current) {
        if (current != application) {
            application = current;
            autoLogAppEventsEnabled = true;
        }
    }
}
