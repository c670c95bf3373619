/*
 * Unscoped providers, so each injection gets a fresh CartStore and a DefaultProvider as Analytics.
 */
package app.di7

import app.provider.DefaultProvider
import app.analytics.Analytics
import dagger.Module
import dagger.Provides
import store.CartStore

@Module
class CartProvidesModule {

    @Provides
    fun provideCartStore(): CartStore = CartStore()

    @Provides
    fun provideAnalytics(): Analytics = DefaultProvider()
}
