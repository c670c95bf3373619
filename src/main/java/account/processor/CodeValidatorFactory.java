/*
 * Supplies ComplaintsBookProcessor objects to Dagger. It pulls a GetFaqPolicyTermsUseCase, an
 * UpdateUserUseCase and a Context from providers and passes them in that order to the processor's
 * constructor through newInstance.
 */
package account.processor;

import android.content.Context;

import app.domain.GetFaqPolicyTermsUseCase;
import app.user.UpdateUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeValidatorFactory implements Factory<ComplaintsBookProcessor> {
  /**
   * Yields the GetFaqPolicyTermsUseCase, the first constructor argument, while
   * passwordPolicyProvider yields the UpdateUserUseCase, so match these fields by type, not by
   * name.
   */
  private final Provider<GetFaqPolicyTermsUseCase> secureStorageProvider;

  private final Provider<UpdateUserUseCase> passwordPolicyProvider;

  private final Provider<Context> contextProvider;

  public CodeValidatorFactory(Provider<GetFaqPolicyTermsUseCase> secureStorageProvider,
      Provider<UpdateUserUseCase> passwordPolicyProvider, Provider<Context> contextProvider) {
    this.secureStorageProvider = secureStorageProvider;
    this.passwordPolicyProvider = passwordPolicyProvider;
    this.contextProvider = contextProvider;
  }

  public static CodeValidatorFactory create(
      Provider<GetFaqPolicyTermsUseCase> secureStorageProvider,
      Provider<UpdateUserUseCase> passwordPolicyProvider, Provider<Context> contextProvider) {
    return new CodeValidatorFactory(secureStorageProvider, passwordPolicyProvider, contextProvider);
  }

  public static ComplaintsBookProcessor newInstance(
      GetFaqPolicyTermsUseCase getFaqPolicyTermsUseCase,
      UpdateUserUseCase updateUserUseCase, Context context) {
    return new ComplaintsBookProcessor(getFaqPolicyTermsUseCase, updateUserUseCase, context);
  }

  @Override
  public ComplaintsBookProcessor get() {
    // Returns a fresh processor per call, querying the providers in constructor order.
    return newInstance(secureStorageProvider.get(), passwordPolicyProvider.get(), contextProvider.get());
  }
}
