/*
 * Dagger bindings for the location screens' view model layer. ViewModelFactory is bound as
 * ViewModelProvider.Factory, ProductRepositoryImpl as AnalyticsTracker, and five screen view
 * models are each bound to the ViewModel type. Every @Binds requires that Dagger can construct its
 * implementation within the components that include this module.
 */
package com.norvilio.reg.spid35app.location.ui.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import app.viewmodel2.ViewModelFactory
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import location.viewmodel.BeachDeliveryViewModel
import location.viewmodel.CompleteMyDataViewModel
import location.viewmodel.ConfirmLocationViewModel
import location.viewmodel.LocationsViewModel
import location.viewmodel.SearchLocationViewModel

@Module
internal abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    abstract fun bindLocationUseCase(productRepository: ProductRepositoryImpl): AnalyticsTracker

    /**
     * Parameter names here do not affect the binding; only the parameter and return types do.
     */
    @Binds
    abstract fun bindSearchLocationViewModel(addCustomerVm: SearchLocationViewModel): ViewModel

    @Binds
    abstract fun bindLocationsViewModel(addCustomerVm: LocationsViewModel): ViewModel

    @Binds
    abstract fun bindConfirmLocationViewModel(addCustomerVm: ConfirmLocationViewModel): ViewModel

    @Binds
    abstract fun bindLocationsAccountViewModel(viewModel: CompleteMyDataViewModel): ViewModel

    @Binds
    abstract fun bindBeachDeliveryViewModel(viewModel: BeachDeliveryViewModel): ViewModel
}
