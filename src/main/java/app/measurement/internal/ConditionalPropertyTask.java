/*
 * Queued task that sets one user property on the measurement service. It keeps the origin, name,
 * raw value and persist flag given at construction and, when run, wraps the value and forwards all
 * of them with the task's startTime as the timestamp.
 */
package app.measurement.internal;

import android.os.RemoteException;

import app.dynamic.ObjectWrapperUtils;

final class ConditionalPropertyTask extends ServiceTask {
    final MeasurementService service;
    final String origin;
    final String name;
    final Object value;
	final boolean persist;
    ConditionalPropertyTask(MeasurementService measurementservice, String s, String s1, Object obj, boolean flag)
    {
        super(measurementservice, true);
        service = measurementservice;
		origin = s;
        name = s1;
        value = obj;
		persist = flag;
    }

    @Override
    final void execute()
        throws RemoteException
    {
		((AppMeasurementDynamiteService) com.google.android.gms.common.internal.Preconditions.checkNotNull(service.dynamiteService)).setUserPropertyValue(origin, name, ObjectWrapperUtils.wrap(value), persist, startTime);
    }
}
