/*
 * Assembles the search graph from six modules on top of the AppComponent passed to the factory,
 * and injects it into SearchFragment. create must receive that component before inject can run.
 */
package app.di9

import app.di15.AppComponent
import app.di15.LifecycleBindingModule
import com.norvilio.reg.spid35app.search.ui.SearchFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [RepositoryModule::class, DataModule::class, ViewModelModule::class, HostModule::class, AppModule::class, LifecycleBindingModule::class]
)
interface SearchComponent2 {

    fun inject(fragment: SearchFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): SearchComponent2
    }
}
