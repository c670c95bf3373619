package app.orders.di

import app.factory.network.OrdersRepositoryImpl
import app.orders2.OrdersRepository
import remotedata.RemoteProvider
import dagger.Module
import dagger.Provides

@Module
class DataModule {
    @Provides
    fun provideOrdersRepository(factory: RemoteProvider): OrdersRepository = OrdersRepositoryImpl(factory)

    /**
     * This takes app.repository.OrdersRepository, a different type from the app.orders2
     * OrdersRepository built above from RemoteProvider.
     */
    @Provides
    fun provideRemoteProvider(remote: app.repository.OrdersRepository): RemoteProvider = RemoteProvider(remote)
}
