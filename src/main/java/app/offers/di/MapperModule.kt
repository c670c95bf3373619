/*
 * Builds the offers data chain. The injected OffersRemoteApi is wrapped in a RemoteProvider, and
 * that provider backs an OffersRepository, which is exposed as OffersService.
 */
package app.offers.di

import di3.RemoteProvider
import app.offers.remote.OffersRemoteApi
import app.offers.repository.OffersRepository
import app.offers3.OffersService
import dagger.Module
import dagger.Provides

@Module
class MapperModule {

    @Provides
    fun provideOffersRemote(remote: OffersRemoteApi): RemoteProvider =
        RemoteProvider(remote)

    /**
     * This OffersService comes from app.offers3, which is a different package from the one
     * NetworkModule provides.
     */
    @Provides
    fun provideOffersFactory(
        factory: RemoteProvider
    ): OffersService = OffersRepository(factory)
}
