/*
 * Binds the three orders view models to ViewModel and ViewModelFactory to
 * ViewModelProvider.Factory. It also binds AnalyticsTracker to ProductRepositoryImpl.
 */
package app.orders.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import app.viewmodel2.ViewModelFactory
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.CancelOrderFormViewModel
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrderDetailViewModel
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrdersViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindCancelOrderFormViewModel(viewModel: CancelOrderFormViewModel): ViewModel

    @Binds
    abstract fun bindAnalyticsTracker(impl: ProductRepositoryImpl): AnalyticsTracker

    @Binds
    abstract fun bindOrderDetailViewModel(viewModel: OrderDetailViewModel): ViewModel

    @Binds
    abstract fun bindOrdersViewModel(viewModel: OrdersViewModel): ViewModel

    /**
     * Requests for ViewModelProvider.Factory receive the injected ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
