/*
 * Dagger module that binds the Repository type to the injectable DefaultProvider.
 */
package app.di10

import dagger.Binds
import dagger.Module
import app.di3.DefaultProvider
import provider.Provider as Repository

@Module
abstract class RepositoryModule {
    @Binds
    abstract fun bindRepository(impl: DefaultProvider): Repository
}
