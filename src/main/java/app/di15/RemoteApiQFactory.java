/*
 * Supplies a PaymentApi by passing a Context, a UrlResolver and an SslDataLoader to
 * RemoteDataModule.Companion.providePaymentApi. It holds no module instance, only the providers,
 * and get() resolves all three on each call before delegating to the static proxy.
 * RemoteApiRFactory has the same shape but calls providePaymentApi2 for a PaymentApi2.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.PaymentApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteApiQFactory implements Factory<PaymentApi> {
  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public RemoteApiQFactory(Provider<Context> context, Provider<UrlResolver> jsonProvider,
      Provider<SslDataLoader> headerProvider) {
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static RemoteApiQFactory create(Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new RemoteApiQFactory(context, jsonProvider, headerProvider);
  }

  public static PaymentApi proxyProvideRemoteApiQ(Context context, UrlResolver json,
      SslDataLoader header) {
    // Null results from providePaymentApi become a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.providePaymentApi(context, json, header));
  }

  @Override
  public PaymentApi get() {
    return proxyProvideRemoteApiQ(context.get(), jsonProvider.get(), headerProvider.get());
  }
}
