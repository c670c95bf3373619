/*
 * Dagger component for the cart screens, built from the five listed modules plus what AppComponent
 * exposes. A caller gets it through the factory by passing an AppComponent. It then calls the
 * matching inject method on each fragment to fill that fragment's injected fields.
 */
package app.di7

import app.di15.AppComponent
import app.di15.LifecycleBindingModule
import com.norvilio.reg.spid35app.cart.ui.CartFragment
import com.norvilio.reg.spid35app.cart.ui.CheckoutWebFragment
import com.norvilio.reg.spid35app.cart.ui.EditDeliveryTimeFragment
import com.norvilio.reg.spid35app.cart.ui.PickDeliveryWindowFragment
import dagger.Component

@Component(
    modules = [CartProvidesModule::class, CartBindsModule::class,
        NetworkModule::class, ContextModule::class, LifecycleBindingModule::class],
    dependencies = [AppComponent::class]
)
interface CartComponent {

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): CartComponent
    }

    fun injectCartFragment(fragment: CartFragment)
    fun injectPickDeliveryWindowFragment(fragment: PickDeliveryWindowFragment)
    fun injectCheckoutWebFragment(fragment: CheckoutWebFragment)
    fun injectEditDeliveryTimeFragment(fragment: EditDeliveryTimeFragment)
}
