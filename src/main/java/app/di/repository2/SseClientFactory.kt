/*
 * Returns an unbuilt OkHttp builder with a 10-second connect timeout and five-minute read and
 * write timeouts.
 */
package app.di.repository2

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class SseClientFactory {
    fun createSseClient() : OkHttpClient.Builder {
        return OkHttpClient()
            .newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
    }
}
