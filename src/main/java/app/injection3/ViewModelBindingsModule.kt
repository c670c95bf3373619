/*
 * Dagger aliases: requests for AnalyticsTracker, a plain ViewModel or ViewModelProvider.Factory
 * are served by ProductRepositoryImpl, NavigationMenuViewModel and ViewModelFactory respectively.
 */
package app.injection3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import app.di.source.NavigationMenuViewModel
import app.viewmodel2.ViewModelFactory

@Module
abstract class ViewModelBindingsModule {

    @Binds
    abstract fun bindMenuRepository(repository: ProductRepositoryImpl): AnalyticsTracker

    @Binds
    abstract fun bindViewModelFactory(factory: NavigationMenuViewModel): ViewModel

    /**
     * ViewModelFactory must itself be injectable for this binding to resolve.
     */
    @Binds
    abstract fun bindTrackingTracker(tracker: ViewModelFactory): ViewModelProvider.Factory
}
