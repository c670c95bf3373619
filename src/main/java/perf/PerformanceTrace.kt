/*
 * Holds one Firebase Performance trace at a time: beginTrace creates it, adds the optional Type
 * attribute and starts it, and stopTrace stops the trace that was begun most recently.
 */
package perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance

class PerformanceTrace {
    private lateinit var trace: Trace

    fun beginPlpTrace(plpType: String) {
        beginTrace("PLPTrace", plpType)
    }

    fun beginTrace(traceName: String, type: String? = null) {
        newTrace(traceName, type)
        startTrace()
    }

    fun stopTrace() {
        // If no trace has been begun, the lateinit field is unset and this call throws.
        trace.stop()
    }

    private fun newTrace(traceName: String, type: String?) {
        trace = Firebase.performance.newTrace(traceName)
        type?.let {
            trace.putAttribute("Type", it)
        }
    }

    private fun startTrace() {
        trace.start()
    }
}
