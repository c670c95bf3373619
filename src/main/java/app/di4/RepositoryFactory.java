package app.di4;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import dr.c_2;
import dr.f_2;

import javax.inject.Provider;

/**
 * Resolves the Context on every get() and passes it to AppServicesModule.provideDeviceInfo, which
 * returns the SpidAnalyticsLogger. No result is kept here.
 */
public final class RepositoryFactory implements c_2<SpidAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  public RepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryFactory create(Provider<Context> contextProvider) {
    return new RepositoryFactory(contextProvider);
  }

  public static SpidAnalyticsLogger newInstance(Context context) {
    return f_2.f(AppServicesModule.provideDeviceInfo(context));
  }

  @Override
  public SpidAnalyticsLogger get() {
    return newInstance(contextProvider.get());
  }
}
