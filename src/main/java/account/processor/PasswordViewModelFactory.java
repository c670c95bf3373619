/*
 * Supplies CodeRevalidationProcessor to Dagger from five providers: a Context, an auth-token use
 * case, a validation-code request use case, a password-change use case and a cache-reset use case.
 * get resolves the providers and passes the results to newInstance, whose parameter order mirrors
 * the processor constructor. create only wraps the factory constructor.
 */
package account.processor;

import android.content.Context;

import app.domain.ChangePasswordUseCase;
import app.domain.GetAuthTokenUseCase;
import app.domain.RequestValidationCodeUseCase;
import app.domain.ResetCachedInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordViewModelFactory implements Factory<CodeRevalidationProcessor> {
  private final Provider<Context> contextProvider;

  /**
   * Holds the GetAuthTokenUseCase, while codeRepositoryProvider below holds the
   * ChangePasswordUseCase, so the field names do not track the types they supply.
   */
  private final Provider<GetAuthTokenUseCase> passwordRepositoryProvider;

  private final Provider<RequestValidationCodeUseCase> requestValidationCodeProvider;

  private final Provider<ChangePasswordUseCase> codeRepositoryProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  public PasswordViewModelFactory(Provider<Context> contextProvider,
      Provider<GetAuthTokenUseCase> passwordRepositoryProvider,
      Provider<RequestValidationCodeUseCase> requestValidationCodeProvider,
      Provider<ChangePasswordUseCase> codeRepositoryProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.requestValidationCodeProvider = requestValidationCodeProvider;
    this.codeRepositoryProvider = codeRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static PasswordViewModelFactory create(Provider<Context> contextProvider,
      Provider<GetAuthTokenUseCase> passwordRepositoryProvider,
      Provider<RequestValidationCodeUseCase> requestValidationCodeProvider,
      Provider<ChangePasswordUseCase> codeRepositoryProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider) {
    return new PasswordViewModelFactory(contextProvider, passwordRepositoryProvider, requestValidationCodeProvider, codeRepositoryProvider, userPreferencesProvider);
  }

  /**
   * The order is context, auth token, validation-code request, password change, then cache reset.
   * Every parameter has a distinct type, so a mismatch with the processor constructor fails to
   * compile rather than swapping dependencies.
   */
  public static CodeRevalidationProcessor newInstance(Context context,
      GetAuthTokenUseCase getAuthTokenUseCase,
      RequestValidationCodeUseCase requestValidationCodeUseCase,
      ChangePasswordUseCase changePasswordUseCase,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase) {
    return new CodeRevalidationProcessor(context, getAuthTokenUseCase, requestValidationCodeUseCase, changePasswordUseCase, resetAllCachedInfoUseCase);
  }

  @Override
  public CodeRevalidationProcessor get() {
    // Each call gives a new processor built from freshly resolved providers.
    return newInstance(contextProvider.get(), passwordRepositoryProvider.get(), requestValidationCodeProvider.get(), codeRepositoryProvider.get(), userPreferencesProvider.get());
  }
}
