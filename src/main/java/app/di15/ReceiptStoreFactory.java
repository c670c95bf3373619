/*
 * Produces a SpidAnalyticsLogger from the Context alone by calling
 * CartModule.providesAnalyticsAgent; each get() resolves the Context and calls the module again.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReceiptStoreFactory implements Factory<SpidAnalyticsLogger> {
  private final CartModule module;

  private final Provider<Context> context;

  /**
   * Keeps the Context provider unresolved until get().
   */
  public ReceiptStoreFactory(CartModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static ReceiptStoreFactory create(CartModule module, Provider<Context> context) {
    return new ReceiptStoreFactory(module, context);
  }

  public static SpidAnalyticsLogger proxyProvideReceiptStore(CartModule instance, Context context) {
    // A null from providesAnalyticsAgent is turned into a NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsAgent(context));
  }

  @Override
  public SpidAnalyticsLogger get() {
    return proxyProvideReceiptStore(module, context.get());
  }
}
