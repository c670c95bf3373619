/*
 * Static setters that each copy one dependency into a public field of a BaseFragment. Each of
 * those fields starts as null and keeps that value until its setter runs, which their nullable
 * types allow.
 */
package com.norvilio.reg.spid35app.style.base.lifecycle;

import analytics.SpidAnalyticsLogger;

import app.domain.GetLocaleLocalUseCase;

import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;

/**
 * Sets the fields a screen's base fragment gets from the screen's component.
 */
public final class LifecycleInjector {
  /**
   * The class has only static members, so the private constructor keeps instances from being made.
   */
  private LifecycleInjector() {
  }

  public static void injectAnalyticsHelper(BaseFragment instance,
      SpidAnalyticsLogger analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectLocaleFlagChecker(BaseFragment instance,
      LocaleFlagChecker localeFlagChecker) {
    instance.localeFlagChecker = localeFlagChecker;
  }

  public static void injectStore(BaseFragment instance, GetLocaleLocalUseCase store) {
    instance.store = store;
  }
}
