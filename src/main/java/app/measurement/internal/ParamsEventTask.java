/*
 * Queued task that sends a single object under an app id through logWrappedData. The stored value
 * is wrapped into the first wrapper slot, the other two slots get wrapped nulls, and the int sent
 * is fixed at 5.
 */
package app.measurement.internal;

import android.os.RemoteException;

import app.dynamic.ObjectWrapperUtils;

final class ParamsEventTask extends ServiceTask {
    final MeasurementService service;
	final String appId;
    final Object value;
    ParamsEventTask(MeasurementService measurementservice, boolean flag, int result, String s, Object obj, Object obj1, Object obj2)
    {
        // false makes ServiceTask pass logErrors=false to logError when the call fails.
        super(measurementservice, false);
        service = measurementservice;
		appId = s;
        value = obj;
    }

    @Override
    final void execute()
        throws RemoteException
    {
		((AppMeasurementDynamiteService) com.google.android.gms.common.internal.Preconditions.checkNotNull(service.dynamiteService)).logWrappedData(5, appId, ObjectWrapperUtils.wrap(value), ObjectWrapperUtils.wrap(null), ObjectWrapperUtils.wrap(null));
    }
}
