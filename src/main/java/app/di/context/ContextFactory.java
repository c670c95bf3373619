/*
 * Dagger factory that builds a TermsAndConditionsProcessor from a Context and a
 * GetFaqPolicyTermsUseCase. get() takes one value from each stored provider and passes both to
 * newInstance, so each call constructs a new processor; nothing in this class caches it.
 */
package app.di.context;

import android.content.Context;

import app.domain.GetFaqPolicyTermsUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<TermsAndConditionsProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<GetFaqPolicyTermsUseCase> xProvider;

  public ContextFactory(Provider<Context> contextProvider,
      Provider<GetFaqPolicyTermsUseCase> xProvider) {
    this.contextProvider = contextProvider;
    this.xProvider = xProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider,
      Provider<GetFaqPolicyTermsUseCase> xProvider) {
    return new ContextFactory(contextProvider, xProvider);
  }

  public static TermsAndConditionsProcessor newInstance(Context context,
      GetFaqPolicyTermsUseCase getFaqPolicyTermsUseCase) {
    return new TermsAndConditionsProcessor(context, getFaqPolicyTermsUseCase);
  }

  @Override
  public TermsAndConditionsProcessor get() {
    // The providers are read in argument order, context first, on every call.
    return newInstance(contextProvider.get(), xProvider.get());
  }
}
