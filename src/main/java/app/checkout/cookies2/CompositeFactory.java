/*
 * Builds a GetCheckoutCookiesUseCase for Dagger from two dependencies: a
 * GetFlagCheckoutAlreadyOpenedUseCase and the GetFullCheckoutCookiesUseCase that AggregateFactory
 * produces. get resolves both providers on every call and forwards them to newInstance, which
 * calls the constructor.
 */
package app.checkout.cookies2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeFactory implements Factory<GetCheckoutCookiesUseCase> {
  /**
   * The field name does not match its type: this provider supplies the
   * GetFlagCheckoutAlreadyOpenedUseCase.
   */
  private final Provider<GetFlagCheckoutAlreadyOpenedUseCase> areCheckoutCookiesInitializedUseCaseProvider;

  private final Provider<GetFullCheckoutCookiesUseCase> getFullCheckoutCookiesUseCaseProvider;

  public CompositeFactory(
      Provider<GetFlagCheckoutAlreadyOpenedUseCase> areCheckoutCookiesInitializedUseCaseProvider,
      Provider<GetFullCheckoutCookiesUseCase> getFullCheckoutCookiesUseCaseProvider) {
    this.areCheckoutCookiesInitializedUseCaseProvider = areCheckoutCookiesInitializedUseCaseProvider;
    this.getFullCheckoutCookiesUseCaseProvider = getFullCheckoutCookiesUseCaseProvider;
  }

  @Override
  public GetCheckoutCookiesUseCase get() {
    // The flag use case is resolved before the full-cookies use case, matching the parameter order
    // of newInstance and of the constructor.
    return newInstance(areCheckoutCookiesInitializedUseCaseProvider.get(), getFullCheckoutCookiesUseCaseProvider.get());
  }

  public static CompositeFactory create(
      Provider<GetFlagCheckoutAlreadyOpenedUseCase> areCheckoutCookiesInitializedUseCaseProvider,
      Provider<GetFullCheckoutCookiesUseCase> getFullCheckoutCookiesUseCaseProvider) {
    return new CompositeFactory(areCheckoutCookiesInitializedUseCaseProvider, getFullCheckoutCookiesUseCaseProvider);
  }

  public static GetCheckoutCookiesUseCase newInstance(
      GetFlagCheckoutAlreadyOpenedUseCase areCheckoutCookiesInitializedUseCase,
      GetFullCheckoutCookiesUseCase getFullCheckoutCookiesUseCase) {
    return new GetCheckoutCookiesUseCase(areCheckoutCookiesInitializedUseCase, getFullCheckoutCookiesUseCase);
  }
}
