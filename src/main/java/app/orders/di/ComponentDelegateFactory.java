/*
 * Produces the OrdersRepository by calling the DataModule's provideOrdersRepository with a
 * RemoteProvider. The module is held as an object rather than a provider because the provides
 * method is called on that instance. Only the RemoteProvider is resolved lazily, in get().
 */
package app.orders.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.orders2.OrdersRepository;

import javax.inject.Provider;

import remotedata.RemoteProvider;

public final class ComponentDelegateFactory implements Factory<OrdersRepository> {
  private final DataModule componentProvider;

  private final Provider<RemoteProvider> pricingProvider;

  public ComponentDelegateFactory(DataModule componentProvider,
      Provider<RemoteProvider> pricingProvider) {
    this.componentProvider = componentProvider;
    this.pricingProvider = pricingProvider;
  }

  public static ComponentDelegateFactory create(DataModule componentProvider,
      Provider<RemoteProvider> pricingProvider) {
    return new ComponentDelegateFactory(componentProvider, pricingProvider);
  }

  public static OrdersRepository newInstance(DataModule dataModule, RemoteProvider remoteProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never enters the graph.
    return Preconditions.checkNotNullFromProvides(dataModule.provideOrdersRepository(remoteProvider));
  }

  @Override
  public OrdersRepository get() {
    return newInstance(componentProvider, pricingProvider.get());
  }
}
