/*
 * Turns the AddressRepository into a StoreStringUseCase on demand: get() resolves the repository
 * and routes it through the static proxy, which calls the stored module and checks the result
 * before returning it. The factory keeps no result between calls.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.data.repository.AddressRepository;
import app.domain.StoreStringUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Yields a StoreStringUseCase from UseCaseModule.provideSaveConsumerLocal, whose only input is the
 * AddressRepository.
 */
public final class DiscountRulesFactory implements Factory<StoreStringUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> repositoryProvider;

  public DiscountRulesFactory(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static DiscountRulesFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider) {
    return new DiscountRulesFactory(module, repositoryProvider);
  }

  public static StoreStringUseCase proxyProvideDiscountRules(UseCaseModule instance,
      AddressRepository repository) {
    // A null result from provideSaveConsumerLocal causes a NullPointerException here instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveConsumerLocal(repository));
  }

  @Override
  public StoreStringUseCase get() {
    return proxyProvideDiscountRules(module, repositoryProvider.get());
  }
}
