/*
 * Supplies a HelpCenterFragment's view model factory and analytics logger through two static
 * setters. Each assigns one distinct field with no check, so either may run first.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.HelpCenterFragment;

import dagger.MembersInjector;

import analytics.SpidAnalyticsLogger;

public final class HelpCenterFragmentInjector implements MembersInjector<HelpCenterFragment> {
  @Override
  public void injectMembers(HelpCenterFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(HelpCenterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsTracker(HelpCenterFragment instance,
      SpidAnalyticsLogger analyticsTracker) {
    // The logger is stored under the field name analyticsTracker, not analyticsLogger.
    instance.analyticsTracker = analyticsTracker;
  }
}
