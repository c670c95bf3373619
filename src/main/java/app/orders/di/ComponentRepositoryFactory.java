/*
 * Produces a RemoteProvider by passing an OrdersRepository to the DataModule's
 * provideRemoteProvider. In OrdersComponents this factory consumes the remote implementation, and
 * its result feeds ComponentDelegateFactory, which yields the OrdersRepository the rest of that
 * graph uses.
 */
package app.orders.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.orders2.OrdersRepository;

import javax.inject.Provider;

import remotedata.RemoteProvider;

public final class ComponentRepositoryFactory implements Factory<RemoteProvider> {
  private final DataModule componentProvider;

  private final Provider<OrdersRepository> sourceProvider;

  public ComponentRepositoryFactory(DataModule componentProvider,
      Provider<OrdersRepository> sourceProvider) {
    this.componentProvider = componentProvider;
    this.sourceProvider = sourceProvider;
  }

  public static ComponentRepositoryFactory create(DataModule componentProvider,
      Provider<OrdersRepository> sourceProvider) {
    return new ComponentRepositoryFactory(componentProvider, sourceProvider);
  }

  public static RemoteProvider newInstance(DataModule dataModule,
      OrdersRepository ordersRemoteSource) {
    // A null result from the module fails fast with a NullPointerException instead of being handed
    // to callers.
    return Preconditions.checkNotNullFromProvides(dataModule.provideRemoteProvider(ordersRemoteSource));
  }

  @Override
  public RemoteProvider get() {
    // The remote OrdersRepository is resolved again from sourceProvider on each call.
    return newInstance(componentProvider, sourceProvider.get());
  }
}
