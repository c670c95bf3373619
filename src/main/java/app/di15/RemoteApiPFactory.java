/*
 * Supplies an OrdersApi from a Context, a UrlResolver and an SslDataLoader through
 * RemoteDataModule.Companion.provideOrdersApi. Only the three providers are kept, because the
 * Companion call needs no module instance. get() resolves them left to right and delegates to the
 * static proxy.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.OrdersApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteApiPFactory implements Factory<OrdersApi> {
  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public RemoteApiPFactory(Provider<Context> context, Provider<UrlResolver> jsonProvider,
      Provider<SslDataLoader> headerProvider) {
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static RemoteApiPFactory create(Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new RemoteApiPFactory(context, jsonProvider, headerProvider);
  }

  public static OrdersApi proxyProvideRemoteApiP(Context context, UrlResolver json,
      SslDataLoader header) {
    // A null from provideOrdersApi raises a NullPointerException here, so neither get() nor a
    // direct proxy call yields null.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideOrdersApi(context, json, header));
  }

  @Override
  public OrdersApi get() {
    return proxyProvideRemoteApiP(context.get(), jsonProvider.get(), headerProvider.get());
  }
}
