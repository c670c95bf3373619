/*
 * Binds DefaultImpl as the implementation that requests for OffersDataSource receive.
 */
package app.offers.di

import app.offers.remote.OffersDataSource
import dagger.Binds
import dagger.Module
import di.defaults.DefaultImpl

@Module
abstract class RemoteBindingModule {

    @Binds
    abstract fun bindOffersSource(impl: DefaultImpl): OffersDataSource
}
