package app.di15;

import dagger.internal.Preconditions;

import app.checkout.cookies.GetSegmentIdUseCase;
import app.data.repository.AddressRepository;
import app.domain.GetConsumerUseCase;
import app.inject.session.GetSellerLocalUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies a GetSegmentIdUseCase through UseCaseModule.provideSellerSync. Nothing is cached here, so
 * every get() asks the module again.
 */
public final class DataRepositoryFactory implements Factory<GetSegmentIdUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> repositoryProvider;

  private final Provider<GetConsumerUseCase> localSourceProvider;

  private final Provider<GetSellerLocalUseCase> mapperProvider;

  public DataRepositoryFactory(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<GetConsumerUseCase> localSourceProvider,
      Provider<GetSellerLocalUseCase> mapperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.localSourceProvider = localSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DataRepositoryFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider,
      Provider<GetConsumerUseCase> localSourceProvider,
      Provider<GetSellerLocalUseCase> mapperProvider) {
    return new DataRepositoryFactory(module, repositoryProvider, localSourceProvider, mapperProvider);
  }

  /**
   * Entry point for callers that already hold the three values. They reach provideSellerSync
   * unchanged and in this order, and the result passes through Preconditions.f.
   */
  public static GetSegmentIdUseCase proxyProvideDataRepository(UseCaseModule instance,
      AddressRepository repository, GetConsumerUseCase localSource, GetSellerLocalUseCase mapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSellerSync(repository, localSource, mapper));
  }

  @Override
  public GetSegmentIdUseCase get() {
    // Java evaluates arguments left to right, so on each call the providers are queried in
    // parameter order.
    return proxyProvideDataRepository(module, repositoryProvider.get(), localSourceProvider.get(), mapperProvider.get());
  }
}
