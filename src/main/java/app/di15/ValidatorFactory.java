package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import app.cart.api.CartApi;

import javax.inject.Provider;

import dr.c_2;

/**
 * Supplies app.cart.api.CartApi through provideWebServiceRetrofitV2. PaymentServiceFactory takes
 * this same type as its validator argument.
 */
public final class ValidatorFactory implements c_2<CartApi> {
  private final CartModule module;

  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public ValidatorFactory(CartModule module, Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    this.module = module;
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static ValidatorFactory create(CartModule module, Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new ValidatorFactory(module, context, jsonProvider, headerProvider);
  }

  public static CartApi proxyProvideValidator(CartModule instance, Context context,
      UrlResolver json, SslDataLoader header) {
    // Only the V2 method differs from GatewayFactory and CardServiceFactory; the inputs and their
    // order are the same.
    return dr.f_2.f(instance.provideWebServiceRetrofitV2(context, json, header));
  }

  @Override
  public CartApi get() {
    // Providers are queried left to right on each call.
    return proxyProvideValidator(module, context.get(), jsonProvider.get(), headerProvider.get());
  }
}
