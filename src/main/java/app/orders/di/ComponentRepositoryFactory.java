package app.orders.di;

import dagger.internal.Preconditions;

import app.remotesource.OrdersRemoteSource;

import javax.inject.Provider;

import remotedata.RemoteProvider;

/**
 * Builds RemoteProvider via DataModule.provideRemote. The module is held directly, so every get()
 * uses the same module instance.
 */
public final class ComponentRepositoryFactory implements Factory<RemoteProvider> {
  private final DataModule componentProvider;

  private final Provider<OrdersRemoteSource> sourceProvider;

  public ComponentRepositoryFactory(DataModule componentProvider,
      Provider<OrdersRemoteSource> sourceProvider) {
    this.componentProvider = componentProvider;
    this.sourceProvider = sourceProvider;
  }

  public static ComponentRepositoryFactory create(DataModule componentProvider,
      Provider<OrdersRemoteSource> sourceProvider) {
    return new ComponentRepositoryFactory(componentProvider, sourceProvider);
  }

  public static RemoteProvider newInstance(DataModule dataModule,
      OrdersRemoteSource ordersRemoteSource) {
    return Preconditions.checkNotNullFromProvides(dataModule.provideRemote(ordersRemoteSource));
  }

  @Override
  public RemoteProvider get() {
    // The OrdersRemoteSource is resolved again from sourceProvider on each call.
    return newInstance(componentProvider, sourceProvider.get());
  }
}
