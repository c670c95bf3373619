/*
 * Maps implementations to the types consumers ask for: SearchViewModel as ViewModel,
 * ProductRepositoryImpl as AnalyticsTracker and ViewModelFactory as ViewModelProvider.Factory. The
 * ViewModel binding has no map key, so it is the single ViewModel binding in the component.
 */
package app.di9

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import app.injection.wrappers.SearchViewModel
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModel(viewModel: SearchViewModel): ViewModel

    @Binds
    abstract fun bindTracker(repository: ProductRepositoryImpl): AnalyticsTracker

    @Binds
    abstract fun bindViewModelFactory(viewModel: ViewModelFactory): ViewModelProvider.Factory

}
