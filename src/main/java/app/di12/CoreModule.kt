/*
 * Dagger module supplying a SessionStore and a DependencyHolder; neither method is scoped, so each
 * injection creates a fresh instance.
 */
package app.di12

import app.di5.DefaultCheckoutProvider
import app.session.SessionStore
import di.DependencyHolder
import dagger.Module
import dagger.Provides

@Module
class CoreModule {

    @Provides
    fun provideSessionStore(): SessionStore {
        return DefaultCheckoutProvider()
    }

    @Provides
    fun provideTracker(): DependencyHolder {
        return DependencyHolder()
    }

}
