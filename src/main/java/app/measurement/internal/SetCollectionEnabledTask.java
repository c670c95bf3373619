/*
 * Queued task that turns data collection on or off: it holds the flag and, when run, passes it to
 * setDataCollectionEnabled on the service's dynamiteService, which must be non-null.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class SetCollectionEnabledTask extends ServiceTask {
    final MeasurementService service;
    final boolean enabled;
    SetCollectionEnabledTask(MeasurementService measurementservice, boolean flag)
    {
        super(measurementservice, true);
        service = measurementservice;
		enabled = flag;
    }

    @Override
    final void execute()
        throws RemoteException
    {
		((AppMeasurementDynamiteService) com.google.android.gms.common.internal.Preconditions.checkNotNull(service.dynamiteService)).setDataCollectionEnabled(enabled);
    }
}
