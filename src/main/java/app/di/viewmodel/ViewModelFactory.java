/*
 * Builds a GetOffersUseCase from an OffersService and three use cases, each held behind a Provider
 * captured at construction. get resolves all four providers in the order the constructor takes
 * them and forwards the results to newInstance, which calls the GetOffersUseCase constructor.
 * Nothing is cached, so every get produces a new instance.
 */
package app.di.viewmodel;

import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.inject.session.GetSellerLocalUseCase;
import app.offers3.OffersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<GetOffersUseCase> {
  private final Provider<OffersService> repositoryProvider;

  /**
   * These three fields hold, in order, the GetConsumerUseCase, GetCountryHeaderUseCase and
   * GetSellerLocalUseCase providers, whose results newInstance passes as its second, third and
   * fourth arguments.
   */
  private final Provider<GetConsumerUseCase> useCaseProvider;

  private final Provider<GetCountryHeaderUseCase> sessionProvider;

  private final Provider<GetSellerLocalUseCase> analyticsProvider;

  public ViewModelFactory(Provider<OffersService> repositoryProvider,
      Provider<GetConsumerUseCase> useCaseProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider,
      Provider<GetSellerLocalUseCase> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ViewModelFactory create(Provider<OffersService> repositoryProvider,
      Provider<GetConsumerUseCase> useCaseProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider,
      Provider<GetSellerLocalUseCase> analyticsProvider) {
    return new ViewModelFactory(repositoryProvider, useCaseProvider, sessionProvider, analyticsProvider);
  }

  public static GetOffersUseCase newInstance(OffersService repository,
      GetConsumerUseCase useCase, GetCountryHeaderUseCase session, GetSellerLocalUseCase analytics) {
    return new GetOffersUseCase(repository, useCase, session, analytics);
  }

  @Override
  public GetOffersUseCase get() {
    // Java evaluates arguments left to right, so if one provider throws, the providers after it
    // are never asked.
    return newInstance(repositoryProvider.get(), useCaseProvider.get(), sessionProvider.get(), analyticsProvider.get());
  }
}
