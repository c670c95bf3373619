/*
 * Builds the terms-acceptance source in two steps: the graph's BooleanGateway is wrapped in a
 * SearchCacheHolder, which then feeds TermsAcceptanceSourceImpl.
 */
package app.di4

import app.flags2.BooleanGateway
import dagger.Module
import dagger.Provides
import search.cache.SearchCacheHolder
import terms.acceptance.TermsAcceptanceSource
import terms.data.TermsAcceptanceSourceImpl

@Module
class CacheModule {
    @Provides
    fun provideRepository(factory: SearchCacheHolder) : TermsAcceptanceSource {
        return TermsAcceptanceSourceImpl(factory)
    }


    @Provides
    fun provideFactory(cache: BooleanGateway) : SearchCacheHolder {
        return SearchCacheHolder(cache)
    }
}
