/*
 * Assembles the orders feature graph from the six listed modules on top of AppComponent, and
 * injects the three orders fragments.
 */
package app.orders.di

import app.di15.AppComponent
import com.norvilio.reg.spid35app.orders.ui.CancelOrderFormFragment
import com.norvilio.reg.spid35app.orders.ui.OrderDetailFragment
import com.norvilio.reg.spid35app.orders.ui.OrdersFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [
        RepositoryModule::class,
        DataModule::class,
        SseModule::class,
        ViewModelModule::class,
        HostModule::class,
        UtilityModule::class
    ]
)
interface OrdersComponent {
    fun injectOrdersFragment(fragment: OrdersFragment)
    fun injectCancelOrderFormFragment(fragment: CancelOrderFormFragment)
    fun injectOrderDetailFragment(fragment: OrderDetailFragment)

    /**
     * The AppComponent instance is required to build the component and is passed in through
     * create. Dagger generates the implementation of this factory.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): OrdersComponent
    }
}
