/*
 * Callback contract for logging one named event with parameters.
 */
package app.analytics2;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String origin, String name, Bundle params, long timestamp);
}
