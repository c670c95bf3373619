package di2

import home.remote.HomeService
import app.home4.HomeRepositoryImpl
import dagger.Module
import dagger.Provides
import remote.provider.RemoteProvider

@Module
class RepositoryProvidersModule {

    /**
     * These are unscoped, so each HomeService injection builds a new HomeRepositoryImpl and
     * a new RemoteProvider.
     */
    @Provides
    fun provideUseCase(factory: RemoteProvider): HomeService {
        return HomeRepositoryImpl(factory)
    }

    @Provides
    fun provideFactory(remote: app.home6.HomeService): RemoteProvider {
        return RemoteProvider(remote)
    }
}
