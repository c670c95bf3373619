/*
 * Dagger component for the offers screen. It takes AppComponent as a dependency for the bindings
 * it exposes, adds the six listed modules, and injects into OffersListFragment.
 */
package app.offers.di

import app.di15.AppComponent
import app.di15.LifecycleBindingModule
import com.norvilio.reg.spid35app.offers.ui.OffersListFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [
        RemoteBindingModule::class,
        MapperModule::class,
        ViewModelModule::class,
        NetworkModule::class,
        CoreModule::class,
        LifecycleBindingModule::class
    ]
)
interface OffersComponent {
    /**
     * The factory takes the AppComponent, so that dependency must exist before this component can
     * be built.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): OffersComponent
    }
    fun inject(target: OffersListFragment)
}
