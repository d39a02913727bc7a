// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase Performance Monitoring
// SDK): startTrace creates and starts a local Trace; nothing is reported anywhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private FirebasePerformance() {
    }

    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
