// Stand-in for New Relic's trace-field interface (imported here as tracing.TraceAware): a class the agent hands its current Trace to.
package tracing;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceAware {
    void _nr_setTrace(Trace trace);
}
