/*
 * Queued task that registers a ResultHolder as the callback for a name on the measurement service.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class RegisterListenerTask extends ServiceTask {
    final MeasurementService service;
    final String name;
    final ResultHolder resultHolder;
    RegisterListenerTask(MeasurementService measurementservice, String s, ResultHolder resultholder)
    {
        super(measurementservice, true);
        service = measurementservice;
		name = s;
        resultHolder = resultholder;
    }

    @Override
    final void execute()
        throws RemoteException
    {
		((AppMeasurementDynamiteService) com.google.android.gms.common.internal.Preconditions.checkNotNull(service.dynamiteService)).registerListener(name, resultHolder);
    }

    @Override
    protected final void onCleanup()
    {
        // Reached when the service is stopped or the call threw; storing null marks the holder as
        // set and wakes a thread in awaitResult instead of leaving it waiting for its timeout.
        resultHolder.setResult(null);
    }
}
