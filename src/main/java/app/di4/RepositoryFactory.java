/*
 * Supplies the SpidAnalyticsLogger by passing a Context to AppServicesModule.provideDeviceInfo.
 * get() resolves the context provider on each call, and newInstance throws if the module returns
 * null. DaggerInjector calls newInstance directly as well as through create.
 */
package app.di4;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<SpidAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  public RepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryFactory create(Provider<Context> contextProvider) {
    return new RepositoryFactory(contextProvider);
  }

  public static SpidAnalyticsLogger newInstance(Context context) {
    return Preconditions.checkNotNullFromProvides(AppServicesModule.provideDeviceInfo(context));
  }

  @Override
  public SpidAnalyticsLogger get() {
    return newInstance(contextProvider.get());
  }
}
