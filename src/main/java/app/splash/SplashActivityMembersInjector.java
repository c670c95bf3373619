package app.splash;

import analytics.SpidAnalyticsLogger;

import com.norvilio.reg.spid35app.splash.SplashActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SpidAnalyticsLogger> navigatorProvider;

  public SplashActivityMembersInjector(Provider<SpidAnalyticsLogger> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SpidAnalyticsLogger> navigatorProvider) {
    return new SplashActivityMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(SplashActivity instance,
      SpidAnalyticsLogger navigator) {
    // Direct assignment from another package requires SplashActivity.analyticsLogger to stay public.
    instance.analyticsLogger = navigator;
  }
}
