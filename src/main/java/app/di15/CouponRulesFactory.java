/*
 * Wraps a single module call for injection: get() fetches the repository from its provider and
 * hands it, with the stored module, to the static proxy, which returns the module's result once it
 * is known to be non-null.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.data.repository.AddressRepository;
import app.domain.SetFlagLocalUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Yields a SetFlagLocalUseCase from UseCaseModule.provideRemoveConsumerLocal, whose only input is the
 * AddressRepository.
 */
public final class CouponRulesFactory implements Factory<SetFlagLocalUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> repositoryProvider;

  public CouponRulesFactory(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static CouponRulesFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider) {
    return new CouponRulesFactory(module, repositoryProvider);
  }

  public static SetFlagLocalUseCase proxyProvideCouponRules(UseCaseModule instance,
      AddressRepository repository) {
    // A null from provideRemoveConsumerLocal ends in a NullPointerException here rather than
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoveConsumerLocal(repository));
  }

  @Override
  public SetFlagLocalUseCase get() {
    return proxyProvideCouponRules(module, repositoryProvider.get());
  }
}
