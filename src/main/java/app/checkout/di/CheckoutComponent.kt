/*
 * Dagger component for checkout. Its Factory builds it from an AppComponent, and it joins the
 * checkout modules with LifecycleBindingModule to inject CheckoutAppCompatActivity.
 */
package app.checkout.di

import app.di15.AppComponent
import app.di15.LifecycleBindingModule
import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [CheckoutBindingsModule::class, CheckoutProvidesModule::class, LifecycleBindingModule::class]
)
interface CheckoutComponent {
    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): CheckoutComponent
    }

    fun inject(activity: CheckoutAppCompatActivity)
}
