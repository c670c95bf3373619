/*
 * Makes ConsumerRepositoryImpl the implementation injected wherever the orders graph asks for
 * ConsumerRepository.
 */
package app.orders.di

import app.consumer.di.ConsumerRepositoryImpl
import app.consumer.repository.ConsumerRepository
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {
    @Binds
    internal abstract fun bindConsumerRepository(impl: ConsumerRepositoryImpl): ConsumerRepository
}
