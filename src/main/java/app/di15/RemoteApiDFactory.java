/*
 * Supplies a UserApi by passing a Context, a UrlResolver and an SslDataLoader to
 * RemoteDataModule.Companion.provideUserApi. Unlike the CartModule factories it stores no module
 * instance, because the method is reached through the static Companion reference. get() resolves
 * the three providers in order and delegates to the static proxy.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.UserApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteApiDFactory implements Factory<UserApi> {
  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public RemoteApiDFactory(Provider<Context> context, Provider<UrlResolver> jsonProvider,
      Provider<SslDataLoader> headerProvider) {
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static RemoteApiDFactory create(Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new RemoteApiDFactory(context, jsonProvider, headerProvider);
  }

  public static UserApi proxyProvideRemoteApiD(Context context, UrlResolver json,
      SslDataLoader header) {
    // Throws a NullPointerException if provideUserApi returns null; callers of the proxy get the
    // same check as get().
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideUserApi(context, json, header));
  }

  @Override
  public UserApi get() {
    return proxyProvideRemoteApiD(context.get(), jsonProvider.get(), headerProvider.get());
  }
}
