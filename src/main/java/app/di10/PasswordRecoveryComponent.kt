/*
 * Dagger component that fills the injected members of the three password-recovery fragments, using
 * five modules plus the bindings AppComponent exposes. It can only be created through its factory,
 * which must be handed the AppComponent instance.
 */
package app.di10

import com.norvilio.reg.spid35app.passwordrecovery.ui.CodeRevalidationFragment
import com.norvilio.reg.spid35app.passwordrecovery.ui.EmailInputFragment
import com.norvilio.reg.spid35app.passwordrecovery.ui.PasswordRecreationFragment
import dagger.Component
import app.di15.AppComponent

@Component(
    dependencies = [AppComponent::class],
    modules = [
        RepositoryModule::class,
        ClientModule::class,
        ViewModelModule::class,
        NetworkModule::class,
        AppModule::class
    ]
)
interface PasswordRecoveryComponent {
    /**
     * Each method takes the fragment whose members are to be injected.
     */
    fun injectEmailInput(emailInputFragment: EmailInputFragment?)
    fun injectCodeRevalidation(codeRevalidationFragment: CodeRevalidationFragment?)
    fun injectPasswordRecreation(passwordRecreationFragment: PasswordRecreationFragment?)

    /**
     * Dagger generates this factory, and create requires AppComponent because it is a declared
     * dependency.
     */
    @Component.Factory
    interface ComponentFactory {
        fun create(component: AppComponent): PasswordRecoveryComponent
    }
}
