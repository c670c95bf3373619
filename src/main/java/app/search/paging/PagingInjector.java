package app.search.paging;

import analytics.SpidAnalyticsLogger;
import com.norvilio.reg.spid35app.search.ui.SearchFragment;
import dagger.MembersInjector;
import loading.LoadingDialogFragment;

/**
 * Writes the loading dialog and the analytics logger straight into SearchFragment fields.
 */
public final class PagingInjector implements MembersInjector<SearchFragment> {
  @Override
  public void injectMembers(SearchFragment instance) {
    // Injection here goes only through the static setters.
    throw new UnsupportedOperationException();
  }

  public static void injectLoadingDialogFragment(SearchFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  public static void injectAnalyticsLogger(SearchFragment instance, SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
