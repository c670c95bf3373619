/*
 * Supplies a NotificationDeviceApi by handing a Context, a UrlResolver and an SslDataLoader to
 * RemoteDataModule.Companion.provideNotificationDeviceApi. The factory carries only the three
 * providers, as the Companion reference needs no module instance. Each get() pulls all three
 * afresh and routes them through the static proxy, which also serves callers holding resolved
 * values.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.NotificationDeviceApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteApiOFactory implements Factory<NotificationDeviceApi> {
  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public RemoteApiOFactory(Provider<Context> context, Provider<UrlResolver> jsonProvider,
      Provider<SslDataLoader> headerProvider) {
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static RemoteApiOFactory create(Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new RemoteApiOFactory(context, jsonProvider, headerProvider);
  }

  public static NotificationDeviceApi proxyProvideRemoteApiO(Context context, UrlResolver json,
      SslDataLoader header) {
    // A null return from the module ends in a NullPointerException, so no null api escapes.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideNotificationDeviceApi(context, json, header));
  }

  @Override
  public NotificationDeviceApi get() {
    return proxyProvideRemoteApiO(context.get(), jsonProvider.get(), headerProvider.get());
  }
}
