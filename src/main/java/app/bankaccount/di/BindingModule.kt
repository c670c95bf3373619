package app.bankaccount.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ViewModelFactory
import bankaccount.presentation.BankAccountViewModel
import dagger.Binds
import dagger.Module

/**
 * Module for dependency binding.
 */
@Module
internal abstract class BindingModule {

    /**
     * Provides instance of [ViewModel] to be used at [BankAccountActivity].
     *
     * @see [BankAccountComponent]
     */
    @Binds
    internal abstract fun bindViewModelFactory(
        viewModel: BankAccountViewModel
    ): ViewModel

    /**
     * Provides a factory [ViewModelProvider.Factory].
     *
     * @see [ViewModelFactory]
     */
    @Binds
    internal abstract fun bindViewModelFactoryBuilder(
        factory: ViewModelFactory
    ): ViewModelProvider.Factory
}
