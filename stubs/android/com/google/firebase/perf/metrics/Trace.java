// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase Performance Monitoring SDK): a
// named trace that records its start and stop times locally.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startMillis < 0) startMillis = SystemClock.elapsedRealtime();
    }

    /** Stopping a trace that is not running does nothing, as in the real SDK. */
    public synchronized void stop() {
        if (startMillis >= 0 && stopMillis < 0) stopMillis = SystemClock.elapsedRealtime();
    }
}
