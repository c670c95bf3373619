package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every request as one of the app's JSON API calls.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
