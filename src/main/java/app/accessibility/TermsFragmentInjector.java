/*
 * Writes a TermsAndConsFragment's config and viewModelFactory fields through two static methods,
 * each a single assignment that replaces whatever value the field already held.
 */
package app.accessibility;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.terms.ui.TermsAndConsFragment;

import dagger.MembersInjector;

import analytics.SpidAnalyticsLogger;

public final class TermsFragmentInjector implements MembersInjector<TermsAndConsFragment> {
  /**
   * The body is empty, so a call changes nothing on the fragment.
   */
  @Override
  public void injectMembers(TermsAndConsFragment instance) {
  }

  public static void injectConfig(TermsAndConsFragment instance, SpidAnalyticsLogger config) {
    instance.config = config;
  }

  public static void injectViewModelFactory(TermsAndConsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
