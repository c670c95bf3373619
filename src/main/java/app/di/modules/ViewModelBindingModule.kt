/*
 * Binds implementations to the types the product detail screen requests: two view model classes to
 * ViewModel, ProductRepositoryImpl to AnalyticsTracker, and ViewModelFactory to
 * ViewModelProvider.Factory.
 */
package app.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import productdetail.presentation.viewmodel.ProductDetailViewModel
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import app.viewmodel2.ViewModelFactory

@Module
abstract class ViewModelBindingModule {

    @Binds
    abstract fun bindCartViewModel(
        viewModel: ProductDetailViewModel
    ): ViewModel

    @Binds
    abstract fun bindProductDetailViewModel(
        viewModel: rg.ProductDetailViewModel
    ): ViewModel

    @Binds
    abstract fun bindAnalyticsTracker(
        repository: ProductRepositoryImpl
    ): AnalyticsTracker

    /**
     * Any injection of ViewModelProvider.Factory receives the ViewModelFactory that Dagger
     * constructs.
     */
    @Binds
    abstract fun bindViewModelFactory(
        factory: ViewModelFactory
    ): ViewModelProvider.Factory
}
