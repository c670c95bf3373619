package app.di9;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import dr.c_2;
import dr.f_2;

import javax.inject.Provider;

/**
 * Provides the SpidAnalyticsLogger for a Context. SearchComponent also calls provideHelper
 * directly, bypassing get().
 */
public final class HelperFactory implements c_2<SpidAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  public HelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HelperFactory create(Provider<Context> contextProvider) {
    return new HelperFactory(contextProvider);
  }

  public static SpidAnalyticsLogger provideHelper(Context instance) {
    return f_2.f(AppModule.provideResourceProvider(instance));
  }

  @Override
  public SpidAnalyticsLogger get() {
    return provideHelper(contextProvider.get());
  }
}
