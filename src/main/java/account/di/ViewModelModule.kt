/*
 * Declares the view-model bindings for the account graph. ViewModelFactory is exposed as
 * ViewModelProvider.Factory, and each account view model class is bound to the ViewModel
 * supertype. Fragments injected by AccountComponent can then ask for the factory interface rather
 * than the concrete class. @Binds methods have no bodies: Dagger only aliases one type to another.
 * Each parameter type must therefore be constructible from this graph, along with all of its own
 * dependencies.
 */
package account.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

import app.viewmodel2.ViewModelFactory
import viewmodel2.AccountViewModel
import viewmodel2.SimpleStateViewModel
import viewmodel2.ChangePasswordViewModel
import viewmodel2.CodeRevalidationViewModel
import viewmodel2.ComplaintsBookViewModel
import viewmodel2.ContestsViewModel
import viewmodel2.DeleteAccountConfirmationViewModel
import viewmodel2.DeleteAccountReasonViewModel
import viewmodel2.EditMyDataViewModel
import viewmodel2.FrequentQuestionsViewModel
import viewmodel2.DeleteAccountViewModel
import viewmodel2.HelpViewModel
import viewmodel2.InformSuggestionViewModel
import viewmodel2.LegalViewModel
import viewmodel2.SettingsViewModel

@Module
abstract class ViewModelModule {

    /**
     * A fragment asking for ViewModelProvider.Factory receives a ViewModelFactory built by this
     * component, with its dependencies resolved from the modules listed there.
     */
    @Binds
    abstract fun bindViewModelStoreOwner(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Adding a view model here means adding one more abstract method of this shape, taking the
     * concrete class and returning ViewModel.
     */
    @Binds
    abstract fun bindAccountViewModel(viewModel: AccountViewModel): ViewModel

    @Binds
    abstract fun bindSimpleStateViewModel(viewModel: SimpleStateViewModel): ViewModel

    @Binds
    abstract fun bindChangePasswordViewModel(viewModel: ChangePasswordViewModel): ViewModel

    @Binds
    abstract fun bindCodeRevalidationViewModel(viewModel: CodeRevalidationViewModel): ViewModel

    @Binds
    abstract fun bindComplaintsBookViewModel(viewModel: ComplaintsBookViewModel): ViewModel

    @Binds
    abstract fun bindContestsViewModel(viewModel: ContestsViewModel): ViewModel

    @Binds
    abstract fun bindDeleteAccountConfirmationViewModel(viewModel: DeleteAccountConfirmationViewModel): ViewModel

    @Binds
    abstract fun bindDeleteAccountReasonViewModel(viewModel: DeleteAccountReasonViewModel): ViewModel

    @Binds
    abstract fun bindEditMyDataViewModel(viewModel: EditMyDataViewModel): ViewModel

    @Binds
    abstract fun bindFrequentQuestionsViewModel(viewModel: FrequentQuestionsViewModel): ViewModel

    @Binds
    abstract fun bindDeleteAccountViewModel(viewModel: DeleteAccountViewModel): ViewModel

    @Binds
    abstract fun bindHelpViewModel(viewModel: HelpViewModel): ViewModel

    @Binds
    abstract fun bindInformSuggestionViewModel(viewModel: InformSuggestionViewModel): ViewModel

    @Binds
    abstract fun bindLegalViewModel(viewModel: LegalViewModel): ViewModel

    @Binds
    abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel

}
