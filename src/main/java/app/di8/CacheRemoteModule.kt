/*
 * Builds a CacheRemoteSource from the bound CounterStore and categories API, then wraps it in
 * CategoriesRepositoryImpl, which components receive as CategoryService.
 */
package app.di8

import app.categories.api.CounterStore
import app.categories.repository.CategoryService
import app.categories3.CategoriesRepositoryImpl
import app.datasource.CacheRemoteSource
import dagger.Module
import dagger.Provides

@Module
class CacheRemoteModule {
    @Provides
    fun provideCartRepository(
        cache: CounterStore,
        remote: app.categories.api.CategoriesApi,
    ): CacheRemoteSource {
        return CacheRemoteSource(
            cache,
            remote,
        )
    }

    /**
     * Unscoped, so each CategoryService injection also builds a new CacheRemoteSource through the
     * provider above.
     */
    @Provides
    fun provideDataFactory(factory: CacheRemoteSource): CategoryService {
        return CategoriesRepositoryImpl(factory)
    }
}
