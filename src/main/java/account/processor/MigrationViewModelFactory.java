/*
 * Wires an AccountProcessor for Dagger from eight providers: a Context and seven use cases
 * covering validation-code requests, loading and saving the full user, cache reset, locale lookup,
 * in-course orders and account deletion. create stores the providers, and get resolves each one
 * and hands the values to newInstance, which calls the constructor in the same positional order.
 * Adding or reordering a dependency means changing the fields, both parameter lists and both
 * argument lists together.
 */
package account.processor;

import android.content.Context;

import app.domain.GetLocaleLocalUseCase;
import app.domain.GetOrdersInCourseUseCase;
import app.domain.RequestValidationCodeUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.user.DeleteAccountUseCase;
import app.user.GetFullUserUseCase;
import app.user.SaveUserLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationViewModelFactory implements Factory<AccountProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<RequestValidationCodeUseCase> requestValidationCodeProvider;

  /**
   * Field names do not follow the types they hold: apiServiceProvider gives GetFullUserUseCase,
   * validationRulesProvider gives SaveUserLocalUseCase, userPreferencesProvider gives
   * ResetCachedInfoUseCase, analyticsProvider gives GetLocaleLocalUseCase, errorHandlerProvider
   * gives GetOrdersInCourseUseCase and passwordPolicyProvider gives DeleteAccountUseCase, so match
   * them by generic type when editing.
   */
  private final Provider<GetFullUserUseCase> apiServiceProvider;

  private final Provider<SaveUserLocalUseCase> validationRulesProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  private final Provider<GetLocaleLocalUseCase> analyticsProvider;

  private final Provider<GetOrdersInCourseUseCase> errorHandlerProvider;

  private final Provider<DeleteAccountUseCase> passwordPolicyProvider;

  public MigrationViewModelFactory(Provider<Context> contextProvider,
      Provider<RequestValidationCodeUseCase> requestValidationCodeProvider,
      Provider<GetFullUserUseCase> apiServiceProvider,
      Provider<SaveUserLocalUseCase> validationRulesProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<GetLocaleLocalUseCase> analyticsProvider,
      Provider<GetOrdersInCourseUseCase> errorHandlerProvider,
      Provider<DeleteAccountUseCase> passwordPolicyProvider) {
    this.contextProvider = contextProvider;
    this.requestValidationCodeProvider = requestValidationCodeProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.validationRulesProvider = validationRulesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.passwordPolicyProvider = passwordPolicyProvider;
  }

  public static MigrationViewModelFactory create(Provider<Context> contextProvider,
      Provider<RequestValidationCodeUseCase> requestValidationCodeProvider,
      Provider<GetFullUserUseCase> apiServiceProvider,
      Provider<SaveUserLocalUseCase> validationRulesProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<GetLocaleLocalUseCase> analyticsProvider,
      Provider<GetOrdersInCourseUseCase> errorHandlerProvider,
      Provider<DeleteAccountUseCase> passwordPolicyProvider) {
    return new MigrationViewModelFactory(contextProvider, requestValidationCodeProvider, apiServiceProvider, validationRulesProvider, userPreferencesProvider, analyticsProvider, errorHandlerProvider, passwordPolicyProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the order get supplies them, so this is
   * the method where the factory and AccountProcessor's constructor must agree. All eight
   * parameter types are distinct, so a mismatched order fails to compile instead of silently
   * miswiring.
   */
  public static AccountProcessor newInstance(Context context,
      RequestValidationCodeUseCase requestValidationCodeUseCase,
      GetFullUserUseCase getFullUserUseCase, SaveUserLocalUseCase saveFullUserLocalUseCase,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase,
      GetLocaleLocalUseCase getLocaleLocalUseCase, GetOrdersInCourseUseCase getOrdersInCourseUseCase,
      DeleteAccountUseCase deleteAccountUseCase) {
    return new AccountProcessor(context, requestValidationCodeUseCase, getFullUserUseCase, saveFullUserLocalUseCase, resetAllCachedInfoUseCase, getLocaleLocalUseCase, getOrdersInCourseUseCase, deleteAccountUseCase);
  }

  @Override
  public AccountProcessor get() {
    // Builds a new AccountProcessor on each call and resolves every provider once per call, with
    // none of the values cached in the factory.
    return newInstance(contextProvider.get(), requestValidationCodeProvider.get(), apiServiceProvider.get(), validationRulesProvider.get(), userPreferencesProvider.get(), analyticsProvider.get(), errorHandlerProvider.get(), passwordPolicyProvider.get());
  }
}
