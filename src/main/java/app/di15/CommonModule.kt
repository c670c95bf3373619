/*
 * Wires the common data path: the UserLocalDataSource cache and the UserRemoteApi remote are
 * bundled into one CommonDependencies. CommonDataRepositoryImpl then wraps that bundle as the
 * singleton AddressRepository.
 */
package app.di15

import app.common.CommonDependencies
import app.data.CommonDataRepositoryImpl
import app.data.repository.AddressRepository
import app.user.data.UserLocalDataSource
import app.user.data.UserRemoteApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CommonModule {
    @Provides
    @Singleton
    fun provideCommonRepository(factoryCommon: CommonDependencies): AddressRepository =
        CommonDataRepositoryImpl(factoryCommon)

    @Provides
    @Singleton
    fun provideCommonDataSource(
        commonCache: UserLocalDataSource, commonRemote: UserRemoteApi
    ) = CommonDependencies(commonCache, commonRemote)

}
