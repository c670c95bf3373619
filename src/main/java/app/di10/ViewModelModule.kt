/*
 * Dagger module that binds ViewModelFactory as ViewModelProvider.Factory, three concrete view
 * models as ViewModel, and ProductRepositoryImpl as AnalyticsTracker. Each @Binds only aliases a
 * type Dagger must already be able to build.
 */
package app.di10

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import viewmodel3.CodeRevalidationViewModel
import viewmodel3.EmailInputlViewModel
import viewmodel3.StatusViewModel
import app.viewmodel2.ViewModelFactory

@Module
abstract class ViewModelModule {
    /**
     * Fragments that inject ViewModelProvider.Factory receive the ViewModelFactory instance.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    abstract fun bindProfileViewModel(viewModel: StatusViewModel): ViewModel

    @Binds
    abstract fun bindCartViewModel(viewModel: EmailInputlViewModel): ViewModel

    @Binds
    abstract fun bindSessionViewModel(viewModel: CodeRevalidationViewModel): ViewModel

    @Binds
    abstract fun bindUserRepository(productRepository: ProductRepositoryImpl): AnalyticsTracker
}
