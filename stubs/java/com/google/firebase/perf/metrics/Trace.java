// Stand-in for Firebase Performance's Trace: keeps its attributes, metrics and times; logs itself when stopped.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startTime = -1;
    private long endTime = -1;

    public Trace(@NonNull String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (startTime >= 0) {
            Log.w(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startTime < 0) {
            Log.w(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        if (endTime >= 0) {
            Log.w(TAG, "Trace '" + name + "' has already stopped, should not stop again!");
            return;
        }
        endTime = SystemClock.elapsedRealtime();
        Log.i(TAG, "Trace '" + name + "' took " + (endTime - startTime) + " ms, attributes " + attributes
                + ", metrics " + metrics);
    }

    public synchronized void putAttribute(@NonNull String attribute, @NonNull String value) {
        // There are no checks here, while the real Trace allows at most five custom attributes and
        // rejects names or values that are too long.
        attributes.put(attribute, value);
    }

    @Nullable
    public synchronized String getAttribute(@NonNull String attribute) {
        return attributes.get(attribute);
    }

    public synchronized void putMetric(@NonNull String metricName, long value) {
        metrics.put(metricName, value);
    }

    public synchronized long getLongMetric(@NonNull String metricName) {
        Long value = metrics.get(metricName);
        return value != null ? value : 0L;
    }
}
