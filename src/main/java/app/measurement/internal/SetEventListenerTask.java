/*
 * Queued task that hands an EventListenerAdapter to the service's dynamiteService through
 * setEventListener. A failure, including a null dynamiteService, is logged with logErrors set, and
 * there is no cleanup step.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class SetEventListenerTask extends ServiceTask {
    final MeasurementService service;
    final EventListenerAdapter listener;
    SetEventListenerTask(MeasurementService measurementservice, EventListenerAdapter eventlistenerproxy)
    {
        super(measurementservice, true);
        service = measurementservice;
		listener = eventlistenerproxy;
    }

    @Override
    final void execute()
        throws RemoteException
    {
		((AppMeasurementDynamiteService) com.google.android.gms.common.internal.Preconditions.checkNotNull(service.dynamiteService)).setEventListener(listener);
    }
}
