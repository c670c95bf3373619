/*
 * Supplies a CmsApi from a Context, a UrlResolver and an SslDataLoader via
 * RemoteDataModule.Companion.provideCmsApi. No module object is held, since the call goes through
 * the Companion reference. get() resolves context, resolver and loader in that order, then
 * delegates to the static proxy.
 */
package app.di15;

import dagger.internal.Preconditions;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.CmsApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteApiLFactory implements Factory<CmsApi> {
  /**
   * Resolved on every get(); the factory never stores the resulting Context.
   */
  private final Provider<Context> context;

  private final Provider<UrlResolver> jsonProvider;

  private final Provider<SslDataLoader> headerProvider;

  public RemoteApiLFactory(Provider<Context> context, Provider<UrlResolver> jsonProvider,
      Provider<SslDataLoader> headerProvider) {
    this.context = context;
    this.jsonProvider = jsonProvider;
    this.headerProvider = headerProvider;
  }

  public static RemoteApiLFactory create(Provider<Context> context,
      Provider<UrlResolver> jsonProvider, Provider<SslDataLoader> headerProvider) {
    return new RemoteApiLFactory(context, jsonProvider, headerProvider);
  }

  public static CmsApi proxyProvideRemoteApiL(Context context, UrlResolver json,
      SslDataLoader header) {
    // checkNotNullFromProvides converts a null from provideCmsApi into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideCmsApi(context, json, header));
  }

  @Override
  public CmsApi get() {
    return proxyProvideRemoteApiL(context.get(), jsonProvider.get(), headerProvider.get());
  }
}
