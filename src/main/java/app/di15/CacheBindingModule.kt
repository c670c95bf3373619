/*
 * Binds CommonCacheImpl as the UserLocalDataSource, and the singleton scope means all requests
 * share one instance.
 */
package app.di15

import app.user.data.UserLocalDataSource
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class CacheBindingModule {
    @Binds
    @Singleton
    abstract fun bindCache(cache: CommonCacheImpl): UserLocalDataSource

}
