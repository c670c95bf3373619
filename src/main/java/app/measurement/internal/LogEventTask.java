/*
 * Queued task that logs one event through the measurement service, keeping the caller's origin,
 * name, bundle and both flags until it runs.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

final class LogEventTask extends ServiceTask {
    final MeasurementService service;
    /**
     * Boxed so that null can mean the caller gave no time.
     */
    final Long timestamp;
    final String origin;
	final String name;
    final Bundle params;
	final boolean persist;
	final boolean internal;
    LogEventTask(MeasurementService measurementservice, Long long1, String s, String s1, Bundle bundle, boolean flag, boolean flag1)
    {
        super(measurementservice, true);
        service = measurementservice;
		timestamp = long1;
		origin = s;
        name = s1;
		params = bundle;
		persist = flag;
		internal = flag1;
    }

    @Override
    final void execute()
        throws RemoteException
    {
        // A null timestamp falls back to startTime, the elapsedRealtime reading taken when the
        // task was built: null with startTime 12000 sends 12000, while 500L sends 500.
        long eventTime = timestamp == null ? startTime : timestamp.longValue();
		((AppMeasurementDynamiteService) com.google.android.gms.common.internal.Preconditions.checkNotNull(service.dynamiteService)).logEvent(origin, name, params, persist, internal, eventTime);
    }
}
