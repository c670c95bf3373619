/*
 * Supplies a PaymentApi2 from a Context, a UrlResolver and an SslDataLoader via
 * RemoteDataModule.Companion.providePaymentApi2. Because the method is reached through the
 * Companion reference, the factory stores only the three providers. get() resolves them in
 * argument order and hands the values to the static proxy.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.PaymentApi2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteApiRFactory implements Factory<PaymentApi2> {
  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public RemoteApiRFactory(Provider<Context> context, Provider<UrlResolver> jsonProvider,
      Provider<SslDataLoader> headerProvider) {
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static RemoteApiRFactory create(Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new RemoteApiRFactory(context, jsonProvider, headerProvider);
  }

  public static PaymentApi2 proxyProvideRemoteApiR(Context context, UrlResolver json,
      SslDataLoader header) {
    // A null from providePaymentApi2 is rejected with a NullPointerException, so the api returned
    // is never null.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.providePaymentApi2(context, json, header));
  }

  @Override
  public PaymentApi2 get() {
    return proxyProvideRemoteApiR(context.get(), jsonProvider.get(), headerProvider.get());
  }
}
