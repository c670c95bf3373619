/*
 * Wires the use case for injection in three steps. The constructor records the module and three
 * providers, get() resolves them and hands the values to the static proxy, and the proxy calls the
 * module and checks the result. Direct proxy calls skip the providers but keep the same null
 * check.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.ResetCachedInfoUseCase;
import injection.UnregisterFirebaseNotificationTokenUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a ResetCachedInfoUseCase via UseCaseModule.provideUnregisterTokenSession. Its last input has
 * the same type SessionStoreFactory produces.
 */
public final class ShippingUseCaseFactory implements Factory<ResetCachedInfoUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> repositoryProvider;

  /**
   * Supplies the UnregisterFirebaseNotificationTokenUseCase passed second.
   */
  private final Provider<UnregisterFirebaseNotificationTokenUseCase> geoProvider;

  /**
   * Supplies the GetCommonDataLocalUseCase passed last.
   */
  private final Provider<GetCommonDataLocalUseCase> orderProvider;

  public ShippingUseCaseFactory(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<UnregisterFirebaseNotificationTokenUseCase> geoProvider,
      Provider<GetCommonDataLocalUseCase> orderProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.geoProvider = geoProvider;
    this.orderProvider = orderProvider;
  }

  public static ShippingUseCaseFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<UnregisterFirebaseNotificationTokenUseCase> geoProvider,
      Provider<GetCommonDataLocalUseCase> orderProvider) {
    return new ShippingUseCaseFactory(module, repositoryProvider, geoProvider, orderProvider);
  }

  public static ResetCachedInfoUseCase proxyProvideShippingUseCase(UseCaseModule instance,
      AddressRepository repository, UnregisterFirebaseNotificationTokenUseCase geo,
      GetCommonDataLocalUseCase order) {
    // Arguments reach provideUnregisterTokenSession in the received order; a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUnregisterTokenSession(repository, geo, order));
  }

  @Override
  public ResetCachedInfoUseCase get() {
    // Providers run left to right, repository, geo, order; if one throws, the later ones are not
    // called.
    return proxyProvideShippingUseCase(module, repositoryProvider.get(), geoProvider.get(), orderProvider.get());
  }
}
