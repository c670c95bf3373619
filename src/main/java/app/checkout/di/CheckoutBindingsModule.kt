/*
 * Dagger bindings for checkout: ViewModelFactory is bound as ViewModelProvider.Factory, and
 * CheckoutViewModel as ViewModel.
 */
package app.checkout.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.CheckoutViewModel
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class CheckoutBindingsModule {

    @Binds
    abstract fun bindLifecycleCallbacks(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    abstract fun bindViewModelFactory(viewModel: CheckoutViewModel): ViewModel
}
