/*
 * Factory contract for building an ExecutorService from a thread factory and an int.
 */
package app.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorProvider {
	public abstract ExecutorService newExecutor(ThreadFactory threadfactory, int i);
}
