/*
 * Produces a CommonDependencies object from a UserLocalDataSource and a UserRemoteApi by calling
 * CommonModule.provideCommonDataSource. get() resolves both providers, local first, and passes
 * them with the stored module to the static proxy, which rejects a null result.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.common.CommonDependencies;
import app.user.data.UserLocalDataSource;
import app.user.data.UserRemoteApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DatabaseFactory implements Factory<CommonDependencies> {
  private final CommonModule module;

  private final Provider<UserLocalDataSource> localProvider;

  /**
   * Supplies the UserRemoteApi, passed as the module's second argument.
   */
  private final Provider<UserRemoteApi> migrationProvider;

  public DatabaseFactory(CommonModule module, Provider<UserLocalDataSource> localProvider,
      Provider<UserRemoteApi> migrationProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.migrationProvider = migrationProvider;
  }

  public static DatabaseFactory create(CommonModule module,
      Provider<UserLocalDataSource> localProvider, Provider<UserRemoteApi> migrationProvider) {
    return new DatabaseFactory(module, localProvider, migrationProvider);
  }

  public static CommonDependencies proxyProvideDatabase(CommonModule instance,
      UserLocalDataSource local, UserRemoteApi migration) {
    // Throws a NullPointerException if provideCommonDataSource returns null, so get() never yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonDataSource(local, migration));
  }

  @Override
  public CommonDependencies get() {
    return proxyProvideDatabase(module, localProvider.get(), migrationProvider.get());
  }
}
