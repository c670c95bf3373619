// Stand-in for New Relic's LogInstrumentation: the agent's wrappers of android.util.Log calls; here they log as Log does.
package com.newrelic.agent.android.instrumentation;

import android.util.Log;

public final class LogInstrumentation {

    private LogInstrumentation() {
    }

    public static int w(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }
}
