package di2

import app.home6.HomeRepository
import dagger.Binds
import dagger.Module

@Module
abstract class RemoteBindingsModule {

    @Module
    companion object {

    }
    /**
     * Every HomeRepository injected through HomeComponent is the DefaultBinding instance.
     */
    @Binds
    abstract fun bindRepository(t: app.di14.DefaultBinding): HomeRepository
}
