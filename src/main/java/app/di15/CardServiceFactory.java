/*
 * Supplies an AddressApi by passing a Context, a UrlResolver and an SslDataLoader to
 * CartModule.provideWebServiceRetrofitV3. The constructor and create only store the providers.
 * Nothing is resolved until get(), which pulls each dependency in argument order and routes them
 * through the static proxy method.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import app.cart.api.AddressApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CardServiceFactory implements Factory<AddressApi> {
  private final CartModule module;

  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public CardServiceFactory(CartModule module, Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    this.module = module;
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static CardServiceFactory create(CartModule module, Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new CardServiceFactory(module, context, jsonProvider, headerProvider);
  }

  public static AddressApi proxyProvideCardService(CartModule instance, Context context,
      UrlResolver json, SslDataLoader header) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // neither get() nor a direct proxy call can hand out null.
    return Preconditions.checkNotNullFromProvides(instance.provideWebServiceRetrofitV3(context, json, header));
  }

  @Override
  public AddressApi get() {
    return proxyProvideCardService(module, context.get(), jsonProvider.get(), headerProvider.get());
  }
}
