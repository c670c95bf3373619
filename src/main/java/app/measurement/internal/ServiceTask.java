/*
 * Base for work queued against MeasurementService. Each task captures its timestamps when it is
 * built. run either skips a stopped service or calls execute, and any exception is reported
 * through logError before onCleanup.
 */
package app.measurement.internal;

import android.os.RemoteException;

abstract class ServiceTask
    implements Runnable {
    final MeasurementService service;
    final long startTime;
    final long endTime;
    final boolean logErrors;
    ServiceTask(MeasurementService measurementservice, boolean flag)
    {
        service = measurementservice;
        // Captured at construction, not at run time, so a task that waits in the queue keeps the
        // time it was created.
        startTime = measurementservice.clock.elapsedRealtime();
        endTime = measurementservice.clock.currentTimeMillis();
        logErrors = flag;
    }

    abstract void execute()
        throws RemoteException;

    protected void onCleanup()
    {
    }

    @Override
    public final void run()
    {
        if(service.stopped) {
			onCleanup();
			return;
		}
        try
        {
            execute();
            return;
        }
        catch(Exception exception)
        {
            service.logError(exception, false, logErrors);
            onCleanup();
        }
    }
}
