package app.offers.di

import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
import app.di.repository.OffersViewModel
import app.di6.AnalyticsTracker
import app.di6.ProductRepositoryImpl
import app.viewmodel2.ViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(impl: OffersViewModel): q0_2

    @Binds
    abstract fun bindUseCase(impl: ProductRepositoryImpl): AnalyticsTracker

    @Binds
    abstract fun bindSavedStateFactory(impl: ViewModelFactory): t0_2.b_2
}
