/*
 * Dagger component that builds on the core component, imported under the alias CoreComponent, and
 * injects the two migration fragments. Its factory must be given a CoreComponent instance to
 * create it.
 */
package app.di12

import app.di15.AppComponent as CoreComponent
import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrCodeValidationFragment
import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrPasswordCreationFragment
import dagger.Component

@Component(
    dependencies = [CoreComponent::class],
    modules = [CoreModule::class, BindingModule::class, UrlConfigModule::class, StorageModule::class]
    )
interface AppComponent {
    fun injectPasswordCreation(pageState: BrazilMigrPasswordCreationFragment)
    fun injectCodeValidation(pageState: BrazilMigrCodeValidationFragment)

    @Component.Factory
    interface AppComponentFactory {
        // Returns this package's component, written fully qualified because the imported core type
        // also has the name AppComponent.
        fun create(appComponent: CoreComponent): app.di12.AppComponent
    }
}
