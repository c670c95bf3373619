/*
 * Dagger factory that supplies the Context by passing the Application from its provider to
 * AppModule.provideContext on each get() call.
 */
package app.di15;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  /**
   * Held as a plain reference, not a provider, because it is the receiver of provideContext.
   */
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  /**
   * Proxies {@link AppModule#provideContext(Application)}.
   */
  public static Context provideContext(AppModule instance, Application application) {
    // Throws NullPointerException if provideContext returns null, so every injected Context is
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
