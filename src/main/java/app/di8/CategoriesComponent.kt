/*
 * Dagger component that builds the categories graph from six modules plus what AppComponent
 * exports, and injects CategoriesFragment; the factory needs an AppComponent before inject can
 * run.
 */
package app.di8

import app.di15.AppComponent
import app.di15.LifecycleBindingModule
import com.norvilio.reg.spid35app.categories.ui.CategoriesFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [
        RepositoryModule::class,
        CacheRemoteModule::class,
        ViewModelModule::class,
        NetworkModule::class,
        ServiceModule::class,
        LifecycleBindingModule::class
    ]
)
interface CategoriesComponent {

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent
        ): CategoriesComponent
    }

    fun inject(fragment: CategoriesFragment)
}
