/*
 * Dagger component that injects NavigationMenuFragment from AppComponent's exposed bindings plus
 * the two local modules.
 */
package app.injection3

import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuFragment

import dagger.Component

import app.di15.AppComponent

@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModelBindingsModule::class, ContextModule::class]
)
interface AddressComponent {

    fun inject(target: NavigationMenuFragment)

    @Component.Factory
    interface ComponentFactory {
        // The only way to build this component; the AppComponent must already exist.
        fun create(appComponent: AppComponent): AddressComponent
    }
}
