/*
 * Dagger module that binds concrete types to the types the cart screens request: view models as
 * ViewModel, the factory as ViewModelProvider.Factory, and ProductRepositoryImpl as
 * AnalyticsTracker. @Binds methods are abstract and have no body, because Dagger generates the
 * delegation.
 */
package app.di7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import app.viewmodel2.ViewModelFactory
import cart.viewmodel.CartViewModel
import cart.viewmodel.CheckoutWebViewModel
import cart.viewmodel.DeliveryViewModel
import cart.viewmodel.ScheduleViewModel
import cart.viewmodel.UpsellingViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class CartBindsModule {

    /**
     * Each binding exposes a concrete view model as ViewModel.
     */
    @Binds
    abstract fun bindPickWindowViewModel(deliveryViewModel: DeliveryViewModel): ViewModel

    /**
     * This binding takes an UpsellingViewModel, so the method name does not match the type it
     * binds.
     */
    @Binds
    abstract fun bindEditTimeViewModel(deliveryViewModel: UpsellingViewModel): ViewModel

    @Binds
    abstract fun bindCartViewModel(cartViewModel: CartViewModel): ViewModel

    @Binds
    abstract fun bindCheckoutViewModel(cartViewModel: CheckoutWebViewModel): ViewModel

    /**
     * This binding takes a ScheduleViewModel, and its parameter name does not name the bound
     * class.
     */
    @Binds
    abstract fun bindDeliveryViewModel(cartViewModel: ScheduleViewModel): ViewModel

    /**
     * Requests for ViewModelProvider.Factory receive ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Any AnalyticsTracker injected from this graph receives the ProductRepositoryImpl instance
     * that Dagger builds.
     */
    @Binds
    abstract fun bindNavigator(navigatorImpl: ProductRepositoryImpl): AnalyticsTracker
}
