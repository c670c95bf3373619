/*
 * Supplies SslDataStore instances for Dagger from a Context provider. get resolves the Context and
 * hands it to newInstance, which calls the constructor, so each call returns a new store.
 */
package app.ssl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SslDataStoreFactory implements Factory<SslDataStore> {
  private final Provider<Context> contextProvider;

  public SslDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SslDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static SslDataStoreFactory create(Provider<Context> contextProvider) {
    return new SslDataStoreFactory(contextProvider);
  }

  public static SslDataStore newInstance(Context context) {
    return new SslDataStore(context);
  }
}
