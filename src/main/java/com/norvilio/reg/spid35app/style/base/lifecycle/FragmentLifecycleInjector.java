package com.norvilio.reg.spid35app.style.base.lifecycle;

import analytics.SpidAnalyticsLogger;

import app.domain.GetLocaleLocalUseCase;

import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.splash.ui.SplashFragment;

/**
 * Sets the fields a screen's base fragment gets from the screen's component.
 */
public final class FragmentLifecycleInjector {
  private FragmentLifecycleInjector() {
  }

  public static void injectAnalyticsLogger(SplashFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectLocaleFlagChecker(BaseFragment instance,
      LocaleFlagChecker localeFlagChecker) {
    instance.localeFlagChecker = localeFlagChecker;
  }

  public static void injectStore(BaseFragment instance, GetLocaleLocalUseCase store) {
    instance.store = store;
  }
}
