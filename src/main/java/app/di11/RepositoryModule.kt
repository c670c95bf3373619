/*
 * Builds the login data chain in two steps: first AccountRepository from the bound cache and
 * remote source, then FullLoginRepositoryImpl wrapping it as RegistrationService. Neither provider
 * is scoped, so each request builds new objects.
 */
package app.di11

import app.repository.AccountRepository
import auth.remote.RegistrationService
import dagger.Module
import dagger.Provides
import fulllogin.repository.FullLoginRepositoryImpl
import login2.AccountCache
import login2.FullLoginService

@Module
class RepositoryModule {
    @Provides
    fun provideRepository(
        cache: AccountCache,
        remote: FullLoginService
    ): AccountRepository {
        return AccountRepository(cache, remote)
    }

    @Provides
    fun provideUseCase(
        factory: AccountRepository,
     ): RegistrationService {
        return FullLoginRepositoryImpl(factory)
    }

}
