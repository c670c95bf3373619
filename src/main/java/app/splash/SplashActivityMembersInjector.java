package app.splash;

import analytics.SpidAnalyticsLogger;

import com.norvilio.reg.spid35app.splash.SplashActivity;

import dagger.MembersInjector;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  public static void injectNavigator(SplashActivity instance,
      SpidAnalyticsLogger navigator) {
    // Direct assignment from another package requires SplashActivity.analyticsLogger to stay public.
    instance.analyticsLogger = navigator;
  }
}
