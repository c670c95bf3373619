/*
 * Dagger bindings that map concrete classes to requested types: ViewModelFactory to
 * ViewModelProvider.Factory, and two classes to ViewModel.
 */
package app.di12

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.SessionRepository
import viewmodel3.StatusViewModel as UserRepository
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class BindingModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    abstract fun bindSessionRepository(repository: SessionRepository): ViewModel

    /**
     * UserRepository is the import alias for viewmodel3.StatusViewModel.
     */
    @Binds
    abstract fun bindUserRepository(repository: UserRepository): ViewModel

}
