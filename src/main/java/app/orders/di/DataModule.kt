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
     * This takes the remote OrdersRepository (RemoteImpl, bound in HostModule), not the one built
     * above from RemoteProvider.
     */
    @Provides
    fun provideRemoteProvider(remote: OrdersRepository): RemoteProvider = RemoteProvider(remote)
}
