/*
 * Binds ProductsMapStore as the CounterStore that CacheRemoteModule passes into CacheRemoteSource.
 */
package app.di8

import app.cache.ProductsMapStore
import app.categories.api.CounterStore
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun bindRepository(productsMapStore: ProductsMapStore): CounterStore
}
