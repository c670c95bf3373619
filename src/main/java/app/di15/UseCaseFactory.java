/*
 * Supplies GetCategoriesSplitUseCase through UseCaseModule.provideSellerRepository, which takes an
 * AddressRepository, a GetConsumerUseCase, a GetSellerLocalUseCase and a GetCountryHeaderUseCase.
 * The module is fixed at construction. The four inputs come from providers that get() reads afresh
 * on every call before handing them to the static provideUseCase. Other code can call
 * provideUseCase directly with a module and ready-made inputs.
 */
package app.di15;

import app.categories.GetCategoriesSplitUseCase;
import app.data.repository.AddressRepository;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.inject.session.GetSellerLocalUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory<GetCategoriesSplitUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> dependencyProvider;

  private final Provider<GetConsumerUseCase> mapperProvider;

  private final Provider<GetSellerLocalUseCase> apiProvider;

  private final Provider<GetCountryHeaderUseCase> sessionProvider;

  public UseCaseFactory(UseCaseModule module,
      Provider<AddressRepository> dependencyProvider, Provider<GetConsumerUseCase> mapperProvider,
      Provider<GetSellerLocalUseCase> apiProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  public static UseCaseFactory create(UseCaseModule module,
      Provider<AddressRepository> dependencyProvider, Provider<GetConsumerUseCase> mapperProvider,
      Provider<GetSellerLocalUseCase> apiProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider) {
    return new UseCaseFactory(module, dependencyProvider, mapperProvider, apiProvider, sessionProvider);
  }

  public static GetCategoriesSplitUseCase provideUseCase(UseCaseModule instance,
      AddressRepository dependency, GetConsumerUseCase mapper, GetSellerLocalUseCase api,
      GetCountryHeaderUseCase session) {
    // Field names such as apiProvider and sessionProvider do not describe their types, so match
    // the four arguments to the module method by type. A null result becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSellerRepository(dependency, mapper, api, session));
  }

  @Override
  public GetCategoriesSplitUseCase get() {
    return provideUseCase(module, dependencyProvider.get(), mapperProvider.get(), apiProvider.get(), sessionProvider.get());
  }
}
