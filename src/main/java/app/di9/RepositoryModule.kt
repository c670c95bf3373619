/*
 * Exposes the app.search.history SearchHistoryRepository under the same-named
 * app.search.repository2 type that DataModule takes.
 */
package app.di9

import app.search.repository2.SearchHistoryRepository
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun bindSearchCache(history: app.search.history.SearchHistoryRepository): SearchHistoryRepository

}
