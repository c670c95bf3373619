// Stand-in for New Relic's GsonInstrumentation: the agent's timed wrappers of Gson calls; here they time the call into logcat.
package com.newrelic.agent.android.instrumentation;

import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonInstrumentation {

    private static final String TAG = "NewRelic";

    private GsonInstrumentation() {
    }

    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        long start = SystemClock.elapsedRealtime();
        T result = gson.fromJson(json, typeOfT);
        Log.v(TAG, "Gson#fromJson took " + (SystemClock.elapsedRealtime() - start) + " ms");
        return result;
    }

    public static String toJson(Gson gson, Object src) {
        long start = SystemClock.elapsedRealtime();
        String result = gson.toJson(src);
        Log.v(TAG, "Gson#toJson took " + (SystemClock.elapsedRealtime() - start) + " ms");
        return result;
    }
}
