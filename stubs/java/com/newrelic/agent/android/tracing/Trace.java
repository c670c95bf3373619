// Stand-in for New Relic's tracing Trace: one timed step of an interaction, as the agent hands it to instrumented classes.
package com.newrelic.agent.android.tracing;

public class Trace {

    public String displayName;
    public long entryTimestamp;
    public long exitTimestamp;

    public Trace(String displayName) {
        this.displayName = displayName;
        this.entryTimestamp = System.currentTimeMillis();
    }

    public void complete() {
        exitTimestamp = System.currentTimeMillis();
    }
}
