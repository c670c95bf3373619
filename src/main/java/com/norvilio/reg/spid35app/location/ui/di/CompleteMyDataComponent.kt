/*
 * Dagger component that injects CompleteMyDataFragment by combining the five location modules with
 * AppComponent. AppComponent must expose whatever those modules need but do not provide
 * themselves, such as Context.
 */
package com.norvilio.reg.spid35app.location.ui.di

import com.norvilio.reg.spid35app.location.ui.CompleteMyDataFragment
import dagger.Component
import app.di15.AppComponent

@Component(
    modules = [
        LocationBindingModule::class,
        FactoryModule::class,
        ViewModelModule::class,
        NetworkModule::class,
        PlacesModule::class
    ],
    dependencies = [AppComponent::class]
)
interface CompleteMyDataComponent {

    fun inject(fragment: CompleteMyDataFragment)

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent
        ): CompleteMyDataComponent
    }
}
