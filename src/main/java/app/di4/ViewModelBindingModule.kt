/*
 * Binds three interfaces for the splash graph: AnalyticsTracker to ProductRepositoryImpl,
 * ViewModel to SplashViewModel and ViewModelProvider.Factory to ViewModelFactory.
 */
package app.di4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module
import splash.viewmodel.SplashViewModel

@Module
internal abstract class ViewModelBindingModule {
    @Binds
    abstract fun bindPreferences(repository: ProductRepositoryImpl) : AnalyticsTracker

    /**
     * Because the plain ViewModel type is bound without a qualifier or map key, this graph can
     * hold only this one ViewModel binding.
     */
    @Binds
    abstract fun bindViewModelStoreOwner(viewModel: SplashViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
