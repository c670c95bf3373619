/*
 * Thread factory that builds threads with Executors.defaultThreadFactory and renames each one
 * ScionFrontendApi, so every thread it makes carries that same name.
 */
package app.measurement.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory
    implements ThreadFactory
{

    NamedThreadFactory(MeasurementService measurementservice)
    {
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        ThreadFactory threadfactory = defaultFactory;
        Thread thread = threadfactory.newThread(runnable);
        thread.setName("ScionFrontendApi");
        return thread;
    }

    /**
     * Initialized as part of construction even though declared last, so it is set before newThread
     * can run.
     */
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

}
