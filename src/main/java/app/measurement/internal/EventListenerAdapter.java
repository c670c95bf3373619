/*
 * Adapts an EventLogger to the listener type sent to the remote service. Events are forwarded
 * unchanged to the logger, and the logger's identity hash serves as the id.
 */
package app.measurement.internal;

import android.os.Bundle;

import app.analytics2.EventLogger;

final class EventListenerAdapter extends GetConsumerUseCase {
    private final EventLogger listener;
    EventListenerAdapter(EventLogger eventlogger)
    {
        listener = eventlogger;
    }

    @Override
    public final int id()
    {
        // Two adapters around the same logger report the same id.
        return System.identityHashCode(listener);
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp)
    {
        listener.logEvent(origin, name, params, timestamp);
    }
}
