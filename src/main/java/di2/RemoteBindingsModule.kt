package di2

import app.home6.HomeBinding
import dagger.Binds
import dagger.Module

@Module
abstract class RemoteBindingsModule {

    @Module
    companion object {

    }
    /**
     * Every HomeBinding injected through HomeComponent is the DefaultBinding instance.
     */
    @Binds
    abstract fun bindRepository(t: app.di14.DefaultBinding): HomeBinding
}
