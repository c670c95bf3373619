/*
 * Dagger component for the home screens. It is built through its Factory from an existing
 * AppComponent, combines that component's exposed bindings with the listed modules, and injects
 * HomeFragment and PlpHomeFragment.
 */
package di2

import app.di15.AppComponent
import app.di15.LifecycleBindingModule
import com.norvilio.reg.spid35app.home.ui.HomeFragment
import com.norvilio.reg.spid35app.home.ui.PlpHomeFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [RemoteBindingsModule::class,
        RepositoryProvidersModule::class,
        ViewModelBindingModule::class,
        NetworkModule::class,
        ServicesModule::class,
        LifecycleBindingModule::class,

    ]
)
interface HomeComponent {
    fun injectHome(fragment: HomeFragment)
    fun injectPlpHome(plpHomeFragment: PlpHomeFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): HomeComponent
    }
}
