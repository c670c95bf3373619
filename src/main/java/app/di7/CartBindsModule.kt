package app.di7

import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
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
     * Each binding exposes a concrete view model as q0_2.
     */
    @Binds
    abstract fun bindPickWindowViewModel(deliveryViewModel: DeliveryViewModel): q0_2

    @Binds
    abstract fun bindEditTimeViewModel(deliveryViewModel: UpsellingViewModel): q0_2

    @Binds
    abstract fun bindCartViewModel(cartViewModel: CartViewModel): q0_2

    @Binds
    abstract fun bindCheckoutViewModel(cartViewModel: CheckoutWebViewModel): q0_2

    @Binds
    abstract fun bindDeliveryViewModel(cartViewModel: ScheduleViewModel): q0_2

    /**
     * Requests for t0_2.b_2 receive ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: ViewModelFactory): t0_2.b_2

    /**
     * Requests for AnalyticsTracker receive ProductRepositoryImpl.
     */
    @Binds
    abstract fun bindNavigator(navigatorImpl: ProductRepositoryImpl): AnalyticsTracker
}
