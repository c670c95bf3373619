/*
 * Builds an OffersProcessor from a Context and three use cases as a Dagger Factory. A caller can
 * wire it lazily through create(), which only stores four Providers until get() runs. A caller
 * that already holds the values can call newInstance() directly. Both paths end in the same
 * constructor call.
 */
package app.context.di;

import android.content.Context;

import app.di.viewmodel.GetOffersUseCase;

import app.domain.ResetCachedInfoUseCase;

import app.inject.session.GetSellerLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextDepsFactory implements Factory<OffersProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<GetOffersUseCase> firstProvider;

  private final Provider<GetSellerLocalUseCase> secondProvider;

  private final Provider<ResetCachedInfoUseCase> thirdProvider;

  public ContextDepsFactory(Provider<Context> contextProvider,
      Provider<GetOffersUseCase> firstProvider, Provider<GetSellerLocalUseCase> secondProvider,
      Provider<ResetCachedInfoUseCase> thirdProvider) {
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ContextDepsFactory create(Provider<Context> contextProvider,
      Provider<GetOffersUseCase> firstProvider, Provider<GetSellerLocalUseCase> secondProvider,
      Provider<ResetCachedInfoUseCase> thirdProvider) {
    return new ContextDepsFactory(contextProvider, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static, so a component can build the processor without a factory object. The arguments reach
   * the OffersProcessor constructor in the same order.
   */
  public static OffersProcessor newInstance(Context context, GetOffersUseCase getOffersUseCase,
      GetSellerLocalUseCase getSellerLocalUseCase, ResetCachedInfoUseCase resetCachedInfoUseCase) {
    return new OffersProcessor(context, getOffersUseCase, getSellerLocalUseCase,
        resetCachedInfoUseCase);
  }

  @Override
  public OffersProcessor get() {
    // Each call pulls fresh values from all four providers and returns a new OffersProcessor.
    // Nothing is cached here, so any reuse must come from the providers themselves.
    return newInstance(contextProvider.get(), firstProvider.get(), secondProvider.get(),
        thirdProvider.get());
  }
}
