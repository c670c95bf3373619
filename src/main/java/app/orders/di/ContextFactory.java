/*
 * Produces the OrdersApi by calling the HostModule companion's provideOrdersApi with a Context, a
 * UrlResolver and an SslDataLoader. create() stores the three providers. get() resolves all of
 * them on each call and passes them to newInstance(), which rejects a null result.
 */
package app.orders.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.di.repository2.OrdersApi;
import app.ssl.SslDataLoader;

import javax.inject.Provider;

public final class ContextFactory implements Factory<OrdersApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> firstProvider;

  private final Provider<SslDataLoader> secondProvider;

  public ContextFactory(Provider<Context> contextProvider, Provider<UrlResolver> firstProvider,
      Provider<SslDataLoader> secondProvider) {
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> firstProvider, Provider<SslDataLoader> secondProvider) {
    return new ContextFactory(contextProvider, firstProvider, secondProvider);
  }

  public static OrdersApi newInstance(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // Companion is the Kotlin companion object of HostModule, so this call needs no module
    // instance, unlike the DataModule factories that hold one.
    return Preconditions.checkNotNullFromProvides(
        HostModule.Companion.provideOrdersApi(context, urlResolver, sslDataLoader));
  }

  @Override
  public OrdersApi get() {
    return newInstance(contextProvider.get(), firstProvider.get(), secondProvider.get());
  }
}
