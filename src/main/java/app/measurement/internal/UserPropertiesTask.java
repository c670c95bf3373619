/*
 * Queued task that calls getUserProperties on the service's dynamiteService with the origin, the
 * name, the includeInternal flag and a ResultHolder as the callback.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class UserPropertiesTask extends ServiceTask {
    final MeasurementService service;
    final String origin;
    final String name;
    final boolean includeInternal;
    final ResultHolder callback;
    UserPropertiesTask(MeasurementService measurementservice, String s, String s1, boolean flag, ResultHolder resultholder)
    {
        super(measurementservice, true);
        service = measurementservice;
        origin = s;
        name = s1;
        includeInternal = flag;
        callback = resultholder;
    }

    @Override
    final void execute()
        throws RemoteException
    {
        ((AppMeasurementDynamiteService) com.google.android.gms.common.internal.Preconditions.checkNotNull(service.dynamiteService)).getUserProperties(origin, name, includeInternal, callback);
    }

    @Override
    protected final void onCleanup()
    {
        // If the service is stopped or the call fails, a null result is stored so a thread blocked
        // in awaitResult returns null right away.
        callback.setResult(null);
    }
}
