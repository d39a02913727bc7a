// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK, core): keeps the automatic
// app-event logging switch (default true, as in the real SDK) and reports nothing. The switch
// starts again from the default when the process's Application changes (a new Robolectric test).
package com.facebook;

public final class FacebookSdk {
    private static Object application;
    private static boolean autoLogAppEventsEnabled = true;

    private FacebookSdk() {
    }

    public static synchronized void setAutoLogAppEventsEnabled(boolean flag) {
        freshForCurrentApplication();
        autoLogAppEventsEnabled = flag;
    }

    public static synchronized boolean getAutoLogAppEventsEnabled() {
        freshForCurrentApplication();
        return autoLogAppEventsEnabled;
    }

    private static void freshForCurrentApplication() {
        Object current;
        try {
            current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            current = null;
        }
        if (current != application) {
            application = current;
            autoLogAppEventsEnabled = true;
        }
    }
}
