/*
 * Supplies GetConsumerUseCase by passing a GetConsumerLocalUseCase, the type MapperFactory
 * produces, to UseCaseModule.provideGetConsumer. get() fetches that input from its provider on
 * every call and delegates to the static provideConfig.
 */
package app.di15;

import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory2 implements Factory<GetConsumerUseCase> {
  private final UseCaseModule module;

  private final Provider<GetConsumerLocalUseCase> mapperProvider;

  public ConfigFactory2(UseCaseModule module,
      Provider<GetConsumerLocalUseCase> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  public static ConfigFactory2 create(UseCaseModule module,
      Provider<GetConsumerLocalUseCase> mapperProvider) {
    return new ConfigFactory2(module, mapperProvider);
  }

  public static GetConsumerUseCase provideConfig(UseCaseModule instance,
      GetConsumerLocalUseCase mapper) {
    // checkNotNullFromProvides turns a null result from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetConsumer(mapper));
  }

  @Override
  public GetConsumerUseCase get() {
    return provideConfig(module, mapperProvider.get());
  }
}
