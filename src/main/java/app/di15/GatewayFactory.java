/*
 * Supplies a CartDeliveryApi by forwarding a Context, a UrlResolver and an SslDataLoader to
 * CartModule.provideWebServiceRetrofit. It takes the same three inputs as CardServiceFactory and
 * ValidatorFactory but calls a different module method. Each get() resolves the three providers
 * and calls the module again.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import app.cart.api.CartDeliveryApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GatewayFactory implements Factory<CartDeliveryApi> {
  private final CartModule module;

  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public GatewayFactory(CartModule module, Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    this.module = module;
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static GatewayFactory create(CartModule module, Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new GatewayFactory(module, context, jsonProvider, headerProvider);
  }

  public static CartDeliveryApi proxyProvideGateway(CartModule instance, Context context,
      UrlResolver json, SslDataLoader header) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so the
    // returned api is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideWebServiceRetrofit(context, json, header));
  }

  @Override
  public CartDeliveryApi get() {
    return proxyProvideGateway(module, context.get(), jsonProvider.get(), headerProvider.get());
  }
}
