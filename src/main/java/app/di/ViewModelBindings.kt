/*
 * Lets the payments graph hand out PaymentsViewModel and ViewModelFactory through their ViewModel
 * and ViewModelProvider.Factory base types.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module
import payments.viewmodel.PaymentsViewModel

@Suppress("Unused")
@Module
abstract class ViewModelBindings {

    @Binds
    abstract fun bindViewModel(viewModel: PaymentsViewModel): ViewModel

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
