/*
 * Supplies the analytics logger. get() reads a Context from its provider on each call and passes
 * it to the static providePaymentsApi, which delegates to ProvidersModule.provideHelper and throws
 * if that returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import javax.inject.Provider;

public final class PaymentsModule implements Factory<SpidAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  public PaymentsModule(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpidAnalyticsLogger get() {
    return providePaymentsApi(contextProvider.get());
  }

  public static SpidAnalyticsLogger providePaymentsApi(Context context
  ) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.provideHelper(context)
    );
  }
}
