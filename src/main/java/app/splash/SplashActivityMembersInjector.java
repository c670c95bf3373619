/*
 * Dagger members injector that sets the analytics logger field on SplashActivity.
 */
package app.splash;

import analytics.SpidAnalyticsLogger;

import com.norvilio.reg.spid35app.splash.SplashActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

  public SplashActivityMembersInjector(Provider<SpidAnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * The provider is stored unresolved, and a logger is fetched only when injectMembers runs.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<SpidAnalyticsLogger> analyticsLoggerProvider) {
    return new SplashActivityMembersInjector(analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each injection fetches the logger from the provider, so its sharing follows the provider's
    // scope.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectAnalyticsLogger(SplashActivity instance,
      SpidAnalyticsLogger analyticsLogger) {
    // Direct assignment from another package requires SplashActivity.analyticsLogger to stay public.
    instance.analyticsLogger = analyticsLogger;
  }
}
