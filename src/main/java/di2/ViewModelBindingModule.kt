/*
 * Maps concrete classes onto the types the home screens request: ViewModelFactory as
 * ViewModelProvider.Factory, the two home view models as ViewModel, and ProductRepositoryImpl as
 * AnalyticsTracker. No @Binds method adds code; Dagger uses each implementation's own injectable
 * constructor.
 */
package di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di6.AnalyticsTracker
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module
import home.viewmodel.HomeViewModel
import home.viewmodel.PlpHomeViewModel

@Module
abstract class ViewModelBindingModule {
    @Binds
    abstract fun bindViewModelFactory(
        viewModelFactory: ViewModelFactory
    ): ViewModelProvider.Factory

    @Binds
    abstract fun bindLifecycleFirst(
        viewModel: HomeViewModel
    ): ViewModel

    @Binds
    abstract fun bindLifecycleSecond(
        viewModel: PlpHomeViewModel): ViewModel



    @Binds
    abstract fun bindAnalyticsTracker(productRepositoryImpl: app.di6.ProductRepositoryImpl): AnalyticsTracker

}
