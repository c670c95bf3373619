/*
 * Dagger component that injects CodeValidationFragment and PasswordCreationFragment and is created
 * by passing an AppComponent to its factory. Bindings the listed modules lack, such as the Context
 * used by NetworkModule and UtilsModule, have to be exposed by AppComponent.
 */
package app.di11

import app.di15.AppComponent
import com.norvilio.reg.spid35app.fulllogin.ui.CodeValidationFragment
import com.norvilio.reg.spid35app.fulllogin.ui.PasswordCreationFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [RepositoryBindingModule::class, RepositoryModule::class, ViewModelModule::class, NetworkModule::class, UtilsModule::class])
interface ValidationComponent {
    @Component.Factory
    interface ValidationComponentFactory {
        fun create(appComponent: AppComponent): ValidationComponent
    }
    fun injectCodeValidationFragment(animationFragment: CodeValidationFragment)
    fun injectPasswordCreationFragment(animationFragment: PasswordCreationFragment)
}
