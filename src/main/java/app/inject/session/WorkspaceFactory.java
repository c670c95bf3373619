/*
 * Builds a GetSellerUseCase from an AddressRepository and six collaborators. Two of these,
 * RemoveSellerLocalUseCase and SaveSellerLocalUseCase, are the types that CacheFactory and
 * LoggerFactory produce. The seven providers are stored untouched, read only in get, and passed by
 * position through newInstance to the GetSellerUseCase constructor. SessionFactory in turn takes a
 * GetSellerUseCase provider, so this type sits between the single-repository use cases and
 * GetSellerLocalUseCase.
 */
package app.inject.session;

import app.address.GetAddressLocalUseCase;
import app.common2.CommonDataProvider;
import app.data.repository.AddressRepository;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing is cached: each get returns a new GetSellerUseCase and queries all seven providers
 * again.
 */
public final class WorkspaceFactory implements Factory<GetSellerUseCase> {
  private final Provider<AddressRepository> configProvider;

  private final Provider<GetCountryHeaderUseCase> clientProvider;

  private final Provider<GetAddressLocalUseCase> storeProvider;

  private final Provider<RemoveSellerLocalUseCase> workspaceProvider;

  private final Provider<SaveSellerLocalUseCase> loggerProvider;

  private final Provider<GetConsumerUseCase> cacheProvider;

  private final Provider<CommonDataProvider> networkProvider;

  public WorkspaceFactory(Provider<AddressRepository> configProvider,
      Provider<GetCountryHeaderUseCase> clientProvider,
      Provider<GetAddressLocalUseCase> storeProvider,
      Provider<RemoveSellerLocalUseCase> workspaceProvider,
      Provider<SaveSellerLocalUseCase> loggerProvider,
      Provider<GetConsumerUseCase> cacheProvider,
      Provider<CommonDataProvider> networkProvider) {
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.workspaceProvider = workspaceProvider;
    this.loggerProvider = loggerProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  public static WorkspaceFactory create(Provider<AddressRepository> configProvider,
      Provider<GetCountryHeaderUseCase> clientProvider,
      Provider<GetAddressLocalUseCase> storeProvider,
      Provider<RemoveSellerLocalUseCase> workspaceProvider,
      Provider<SaveSellerLocalUseCase> loggerProvider,
      Provider<GetConsumerUseCase> cacheProvider,
      Provider<CommonDataProvider> networkProvider) {
    return new WorkspaceFactory(configProvider, clientProvider, storeProvider, workspaceProvider, loggerProvider, cacheProvider, networkProvider);
  }

  /**
   * Arguments bind by position, so both this parameter order and the argument order in get must
   * match the GetSellerUseCase constructor.
   */
  public static GetSellerUseCase newInstance(AddressRepository config,
      GetCountryHeaderUseCase client, GetAddressLocalUseCase store,
      RemoveSellerLocalUseCase workspace, SaveSellerLocalUseCase logger, GetConsumerUseCase cache,
      CommonDataProvider network) {
    return new GetSellerUseCase(config, client, store, workspace, logger, cache, network);
  }

  @Override
  public GetSellerUseCase get() {
    // Providers are read left to right. If one throws, the later ones are skipped and no
    // GetSellerUseCase is created.
    GetSellerUseCase instance = newInstance(configProvider.get(), clientProvider.get(), storeProvider.get(), workspaceProvider.get(), loggerProvider.get(), cacheProvider.get(), networkProvider.get());
    return instance;
  }
}
