/*
 * Assembles a CodeValidationProcessor from a Context and ten further dependencies, each supplied
 * through a Provider. The providers are stored by the constructor and create, read only in get,
 * and passed by position through newInstance into the CodeValidationProcessor constructor.
 * newInstance also serves callers that already hold the resolved values. GetAddressLocalUseCase
 * and ClearCacheUseCase are also among the types injected into AnimationProcessor by the
 * neighbouring factory in this package.
 */
package app.fulllogin.codevalidation;

import android.content.Context;

import app.address.ClearCacheUseCase;
import app.address.CreateAddressUseCase;
import app.address.GetAddressLocalUseCase;
import app.address.SaveAddressLocalUseCase;
import app.address.UpdateAddressUseCase;
import app.cart4.CartManager;
import app.domain.RequestValidationCodeUseCase;
import app.sync.factory.RegisterUserUseCase;
import app.user.ClearUserLocalUseCase;
import app.user.UpdateUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get call builds a new CodeValidationProcessor, and nothing in this factory caches it or
 * the resolved dependencies.
 */
public final class SyncManagerFactory implements Factory<CodeValidationProcessor> {
  private final Provider<Context> contextProvider;

  /**
   * Holds the RequestValidationCodeUseCase provider. Field names here are unrelated to the types
   * they hold, so pair fields, parameters and arguments by type and position.
   */
  private final Provider<RequestValidationCodeUseCase> historyProvider;

  private final Provider<RegisterUserUseCase> notifierProvider;

  private final Provider<GetAddressLocalUseCase> storeProvider;

  private final Provider<CreateAddressUseCase> sourceProvider;

  private final Provider<UpdateAddressUseCase> indexProvider;

  private final Provider<SaveAddressLocalUseCase> loggerProvider;

  private final Provider<CartManager> clientProvider;

  private final Provider<ClearCacheUseCase> cacheProvider;

  private final Provider<UpdateUserUseCase> pipelineProvider;

  private final Provider<ClearUserLocalUseCase> exporterProvider;

  /**
   * Only stores the 11 providers and calls none of them, so constructing the factory never
   * triggers construction of a dependency.
   */
  public SyncManagerFactory(Provider<Context> contextProvider,
      Provider<RequestValidationCodeUseCase> historyProvider,
      Provider<RegisterUserUseCase> notifierProvider,
      Provider<GetAddressLocalUseCase> storeProvider,
      Provider<CreateAddressUseCase> sourceProvider,
      Provider<UpdateAddressUseCase> indexProvider,
      Provider<SaveAddressLocalUseCase> loggerProvider, Provider<CartManager> clientProvider,
      Provider<ClearCacheUseCase> cacheProvider,
      Provider<UpdateUserUseCase> pipelineProvider,
      Provider<ClearUserLocalUseCase> exporterProvider) {
    this.contextProvider = contextProvider;
    this.historyProvider = historyProvider;
    this.notifierProvider = notifierProvider;
    this.storeProvider = storeProvider;
    this.sourceProvider = sourceProvider;
    this.indexProvider = indexProvider;
    this.loggerProvider = loggerProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
    this.pipelineProvider = pipelineProvider;
    this.exporterProvider = exporterProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor.
   */
  public static SyncManagerFactory create(Provider<Context> contextProvider,
      Provider<RequestValidationCodeUseCase> historyProvider,
      Provider<RegisterUserUseCase> notifierProvider,
      Provider<GetAddressLocalUseCase> storeProvider,
      Provider<CreateAddressUseCase> sourceProvider,
      Provider<UpdateAddressUseCase> indexProvider,
      Provider<SaveAddressLocalUseCase> loggerProvider, Provider<CartManager> clientProvider,
      Provider<ClearCacheUseCase> cacheProvider,
      Provider<UpdateUserUseCase> pipelineProvider,
      Provider<ClearUserLocalUseCase> exporterProvider) {
    return new SyncManagerFactory(contextProvider, historyProvider, notifierProvider, storeProvider, sourceProvider, indexProvider, loggerProvider, clientProvider, cacheProvider, pipelineProvider, exporterProvider);
  }

  /**
   * Arguments bind by position to the CodeValidationProcessor constructor. Adding, removing or
   * reordering a dependency therefore means changing this list, the provider fields, the
   * constructor, create and get together.
   */
  public static CodeValidationProcessor newInstance(Context context,
      RequestValidationCodeUseCase history, RegisterUserUseCase notifier,
      GetAddressLocalUseCase store, CreateAddressUseCase source, UpdateAddressUseCase index,
      SaveAddressLocalUseCase logger, CartManager client, ClearCacheUseCase cache,
      UpdateUserUseCase pipeline, ClearUserLocalUseCase exporter) {
    return new CodeValidationProcessor(context, history, notifier, store, source, index, logger, client, cache, pipeline, exporter);
  }

  @Override
  public CodeValidationProcessor get() {
    // Providers are queried left to right in field order. An exception from any one of them ends
    // the call before later providers are read and before the processor exists.
    CodeValidationProcessor instance = newInstance(contextProvider.get(), historyProvider.get(), notifierProvider.get(), storeProvider.get(), sourceProvider.get(), indexProvider.get(), loggerProvider.get(), clientProvider.get(), cacheProvider.get(), pipelineProvider.get(), exporterProvider.get());
    return instance;
  }
}
