/*
 * Supplies the CartApi from app.cart.api by forwarding a Context, a UrlResolver and an
 * SslDataLoader to CartModule.provideWebServiceRetrofitV2. Construction only stores the module and
 * providers. get() resolves the three providers left to right and hands them to the static proxy,
 * so a failing provider stops the call before the module runs.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import app.cart.api.CartApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ValidatorFactory implements Factory<CartApi> {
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
    // Throws a NullPointerException if provideWebServiceRetrofitV2 returns null, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWebServiceRetrofitV2(context, json, header));
  }

  @Override
  public CartApi get() {
    return proxyProvideValidator(module, context.get(), jsonProvider.get(), headerProvider.get());
  }
}
