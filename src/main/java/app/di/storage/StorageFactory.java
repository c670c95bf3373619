/*
 * Creates ProductDetailProcessor objects from a Context, a GetProductUseCase and a
 * GetSellerLocalUseCase. The three providers are kept from construction. Each get() pulls one
 * value from each of them and passes the three to newInstance, which calls the constructor, so
 * every call gives a new processor.
 */
package app.di.storage;

import android.content.Context;

import app.inject.session.GetSellerLocalUseCase;
import app.injection.bound.GetProductUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageFactory implements Factory<ProductDetailProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<GetProductUseCase> storageProvider;

  private final Provider<GetSellerLocalUseCase> settingsProvider;

  public StorageFactory(Provider<Context> contextProvider,
      Provider<GetProductUseCase> storageProvider,
      Provider<GetSellerLocalUseCase> settingsProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static StorageFactory create(Provider<Context> contextProvider,
      Provider<GetProductUseCase> storageProvider,
      Provider<GetSellerLocalUseCase> settingsProvider) {
    return new StorageFactory(contextProvider, storageProvider, settingsProvider);
  }

  public static ProductDetailProcessor newInstance(Context context,
      GetProductUseCase storage, GetSellerLocalUseCase settings) {
    return new ProductDetailProcessor(context, storage, settings);
  }

  @Override
  public ProductDetailProcessor get() {
    // Java evaluates arguments left to right, so the providers are asked in the order context,
    // storage, settings. If one of them throws, the later ones are not called.
    return newInstance(contextProvider.get(), storageProvider.get(), settingsProvider.get());
  }
}
