/*
 * Builds executors that run tasks one at a time, in submission order, on a single thread.
 */
package app.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class SingleThreadExecutorProvider
    implements ExecutorProvider
{
	public static final ExecutorService newSingleThreadExecutor(int maxThreads, ThreadFactory threadfactory, int allowCoreThreadTimeout)
	{
		// Core and max of 1 with an unbounded queue means extra tasks wait rather than being
		// rejected; with allowCoreThreadTimeOut the thread exits after 60 idle seconds, and a new
		// one is made on the next submit.
		ThreadPoolExecutor threadpoolexecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadfactory);
		threadpoolexecutor.allowCoreThreadTimeOut(true);
		// The wrapper hides the ThreadPoolExecutor, so callers cannot cast back to it and change
		// its settings.
		return Executors.unconfigurableExecutorService(threadpoolexecutor);
	}

    private SingleThreadExecutorProvider()
    {
    }

    SingleThreadExecutorProvider(ConstructorToken constructortoken)
    {
        this();
    }

	@Override
	public final ExecutorService newExecutor(ThreadFactory threadfactory, int maxThreads)
    {
        return newSingleThreadExecutor(1, threadfactory, 1);
    }

}
