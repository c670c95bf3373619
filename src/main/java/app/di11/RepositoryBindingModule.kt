/*
 * Makes PreferencesRepository the instance supplied wherever AccountCache is requested, such as
 * the cache parameter of RepositoryModule.provideRepository.
 */
package app.di11

import app.di.factory.PreferencesRepository
import dagger.Binds
import dagger.Module
import login2.AccountCache

@Module
abstract class RepositoryBindingModule {

    @Binds
    internal abstract fun bindCacheDataSource(preferences: PreferencesRepository): AccountCache
}
