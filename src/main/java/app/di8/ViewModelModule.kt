/*
 * Exposes CategoriesViewModel and ProductListViewModel as ViewModel, and ViewModelFactory as
 * ViewModelProvider.Factory, for the components that list this module.
 */
package app.di8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.factories.CategoriesViewModel
import app.di.factories.ProductListViewModel
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindStateViewModel(categoriesViewModel: CategoriesViewModel): ViewModel

    @Binds
    abstract fun bindListViewModel(productListViewModel: ProductListViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory
}
