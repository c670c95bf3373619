package app.di15;

import dagger.internal.Preconditions;

import app.data.repository.AddressRepository;
import app.domain.SetFlagLocalUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Yields a SetFlagLocalUseCase from AppModule.provideRemoveConsumerLocal, whose only input is the
 * AddressRepository.
 */
public final class CouponRulesFactory implements Factory<SetFlagLocalUseCase> {
  private final AppModule module;

  private final Provider<AddressRepository> repositoryProvider;

  public CouponRulesFactory(AppModule module,
      Provider<AddressRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static CouponRulesFactory create(AppModule module,
      Provider<AddressRepository> repositoryProvider) {
    return new CouponRulesFactory(module, repositoryProvider);
  }

  public static SetFlagLocalUseCase proxyProvideCouponRules(AppModule instance,
      AddressRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoveConsumerLocal(repository));
  }

  @Override
  public SetFlagLocalUseCase get() {
    // The repository is fetched afresh on each get(); nothing is held.
    return proxyProvideCouponRules(module, repositoryProvider.get());
  }
}
