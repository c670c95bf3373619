/*
 * Maps three abstractions to concrete classes: OffersViewModel as ViewModel, ProductRepositoryImpl
 * as AnalyticsTracker and ViewModelFactory as ViewModelProvider.Factory.
 */
package app.offers.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.repository.OffersViewModel
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    /**
     * There is no map key, so this binds one unqualified ViewModel rather than adding a
     * multibinding entry.
     */
    @Binds
    abstract fun bindViewModelFactory(impl: OffersViewModel): ViewModel

    @Binds
    abstract fun bindUseCase(impl: ProductRepositoryImpl): AnalyticsTracker

    @Binds
    abstract fun bindSavedStateFactory(impl: ViewModelFactory): ViewModelProvider.Factory
}
