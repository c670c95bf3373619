/*
 * Binds AddCardUrlRepository to SseOrderEventRepository and provides the OkHttpClient used for
 * server-sent events.
 */
package app.orders.di

import app.cards.domain.AddCardUrlRepository
import app.di.repository2.SseClientFactory
import app.factory.network.SseOrderEventRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
abstract class SseModule {
    @Binds
    abstract fun bindAddCardUrlRepository(impl: SseOrderEventRepository): AddCardUrlRepository

    companion object {
        @Provides
        @Named("SSEHttpClient")
        fun provideSseHttpClient(): OkHttpClient {
            return SseClientFactory().createSseClient().build()
        }
    }
}
