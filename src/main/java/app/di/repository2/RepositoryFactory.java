/*
 * Builds RemoteImpl objects from an OrdersApi and an AddCardUrlRepository. get() takes one value
 * from each stored provider and passes both to newInstance, which only calls the constructor.
 * Nothing is cached, so every get() asks both providers again and returns a new RemoteImpl.
 */
package app.di.repository2;

import app.cards.domain.AddCardUrlRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<RemoteImpl> {
  private final Provider<OrdersApi> repositoryProvider;

  private final Provider<AddCardUrlRepository> configProvider;

  public RepositoryFactory(Provider<OrdersApi> repositoryProvider,
      Provider<AddCardUrlRepository> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  public static RepositoryFactory create(Provider<OrdersApi> repositoryProvider,
      Provider<AddCardUrlRepository> configProvider) {
    return new RepositoryFactory(repositoryProvider, configProvider);
  }

  public static RemoteImpl newInstance(OrdersApi service,
      AddCardUrlRepository config) {
    return new RemoteImpl(service, config);
  }

  @Override
  public RemoteImpl get() {
    return newInstance(repositoryProvider.get(), configProvider.get());
  }
}
