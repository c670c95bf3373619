/*
 * Supplies a SpidAnalyticsLogger by passing the Context from the held provider to
 * ServiceModule.provideContextHelper. The provider is queried only when get runs, not when the
 * factory is built.
 */
package app.di8;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<SpidAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  public ApiClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ApiClientFactory create(Provider<Context> contextProvider) {
    return new ApiClientFactory(contextProvider);
  }

  public static SpidAnalyticsLogger provideClient(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so neither this method nor get ever hands on null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideContextHelper(context));
  }

  @Override
  public SpidAnalyticsLogger get() {
    SpidAnalyticsLogger client = provideClient(contextProvider.get());
    return client;
  }
}
