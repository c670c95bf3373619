/*
 * Builds FaqTermsPolicyProcessor objects for Dagger from a Context, a GetFaqPolicyTermsUseCase and
 * a ResetCachedInfoUseCase. Each dependency is held in a provider and resolved only when get runs,
 * and newInstance is the single place that calls the constructor.
 */
package account.processor;

import android.content.Context;

import app.domain.GetFaqPolicyTermsUseCase;
import app.domain.ResetCachedInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterNavigatorFactory implements Factory<FaqTermsPolicyProcessor> {
  private final Provider<Context> contextProvider;

  /**
   * Yields the GetFaqPolicyTermsUseCase passed second to the processor.
   */
  private final Provider<GetFaqPolicyTermsUseCase> secureStorageProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  public RegisterNavigatorFactory(Provider<Context> contextProvider,
      Provider<GetFaqPolicyTermsUseCase> secureStorageProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static RegisterNavigatorFactory create(Provider<Context> contextProvider,
      Provider<GetFaqPolicyTermsUseCase> secureStorageProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider) {
    return new RegisterNavigatorFactory(contextProvider, secureStorageProvider, userPreferencesProvider);
  }

  public static FaqTermsPolicyProcessor newInstance(Context context,
      GetFaqPolicyTermsUseCase getFaqPolicyTermsUseCase,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase) {
    return new FaqTermsPolicyProcessor(context, getFaqPolicyTermsUseCase, resetAllCachedInfoUseCase);
  }

  @Override
  public FaqTermsPolicyProcessor get() {
    // Each call returns a new processor, and any scoping comes from the providers, not from this
    // factory.
    return newInstance(contextProvider.get(), secureStorageProvider.get(), userPreferencesProvider.get());
  }
}
