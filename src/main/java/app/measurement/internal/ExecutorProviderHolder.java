/*
 * Holds the process-wide ExecutorProvider; provider is private and is assigned only in the static
 * initializer, so getProvider always returns the single-thread provider.
 */
package app.measurement.internal;

public final class ExecutorProviderHolder {
	private static final ExecutorProvider defaultProvider;
	private static volatile ExecutorProvider provider;

	public static ExecutorProvider getProvider() {
		return provider;
	}

	static {
		// null is the only token passed, and the constructor ignores it.
		ExecutorProvider singleThreadProvider = new SingleThreadExecutorProvider(null);
		defaultProvider = singleThreadProvider;
		provider = ExecutorProviderHolder.defaultProvider;
	}
}
