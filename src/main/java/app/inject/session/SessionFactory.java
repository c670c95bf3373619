/*
 * Builds a GetSellerLocalUseCase from an AddressRepository, a GetSellerUseCase and a
 * SaveSellerLocalUseCase, resolving all three providers only when get runs. A GetSellerUseCase
 * built by WorkspaceFactory itself takes a SaveSellerLocalUseCase, so one get here can request
 * that type twice. Whether both requests yield the same object depends on how those providers are
 * bound.
 */
package app.inject.session;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<GetSellerLocalUseCase> {
  private final Provider<AddressRepository> configProvider;

  private final Provider<GetSellerUseCase> workspaceProvider;

  private final Provider<SaveSellerLocalUseCase> loggerProvider;

  public SessionFactory(Provider<AddressRepository> configProvider,
      Provider<GetSellerUseCase> workspaceProvider,
      Provider<SaveSellerLocalUseCase> loggerProvider) {
    this.configProvider = configProvider;
    this.workspaceProvider = workspaceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static SessionFactory create(Provider<AddressRepository> configProvider,
      Provider<GetSellerUseCase> workspaceProvider,
      Provider<SaveSellerLocalUseCase> loggerProvider) {
    return new SessionFactory(configProvider, workspaceProvider, loggerProvider);
  }

  public static GetSellerLocalUseCase newInstance(AddressRepository config,
      GetSellerUseCase workspace, SaveSellerLocalUseCase logger) {
    return new GetSellerLocalUseCase(config, workspace, logger);
  }

  @Override
  public GetSellerLocalUseCase get() {
    // Following Java's left-to-right argument evaluation, the repository is resolved first, then
    // the GetSellerUseCase, then the SaveSellerLocalUseCase.
    GetSellerLocalUseCase instance = newInstance(configProvider.get(), workspaceProvider.get(), loggerProvider.get());
    return instance;
  }
}
