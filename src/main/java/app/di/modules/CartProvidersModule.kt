/*
 * Builds the product detail data chain: the bound ProductDetailRemote is wrapped in a
 * RemoteHolder, which in turn feeds ProductDetailRepositoryImpl.
 */
package app.di.modules

import dagger.Module
import dagger.Provides
import productdetail.data.ProductDetailRepository as ProductDetailRemote
import app.productdetail2.ProductDetailRepository
import app.productdetail.data.ProductDetailRepositoryImpl
import remote.RemoteHolder

@Module
class CartProvidersModule {

    @Provides
    fun provideCartUseCase(
        factory: RemoteHolder
    ): ProductDetailRepository {
        // The provider is unscoped, so each request builds a new repository around the
        // RemoteHolder it is given.
        return ProductDetailRepositoryImpl(factory)
    }

    @Provides
    fun provideCartDataSource(
        remote: ProductDetailRemote
    ): RemoteHolder {
        return RemoteHolder(remote)
    }
}
