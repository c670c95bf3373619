/*
 * Dagger module that returns a fresh DefaultApiClient for ApiClient requests and a fresh
 * InjectedService, both built without arguments.
 */
package app.di10

import dagger.Module
import dagger.Provides
import app.di.provide.DefaultProvider as DefaultApiClient
import injectable.InjectedService
import app.provider.Provider as ApiClient

@Module
class ClientModule {
    @Provides
    fun provideClient(): ApiClient {
        return DefaultApiClient()
    }

    @Provides
    fun provideDataSource(): InjectedService {
        return InjectedService()
    }
}
