/*
 * Builds Retrofit proxies for a web-service interface over an OkHttp client with optional
 * certificate pinning, logging, a retrying interceptor and 45-second timeouts. createService and
 * createGsonService each make a logging interceptor, pass it with the UAT flag and SSL data to
 * createHttpClient, then wrap the client with a Gson converter, the Gson variant also serializing
 * nulls. A CertificateException from pinning reaches the caller, while any other failure while
 * building the client makes both fall back to a Retrofit instance with its default client and no
 * converter.
 */
package app.result4

import android.content.Context
import com.norvilio.reg.spid35app.network.SslData
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory as JsonConverters
import okhttp3.logging.HttpLoggingInterceptor as HttpLogInterceptor
import interceptor.RequestInterceptor
import java.io.IOException
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit
import logging.Logger as AppLog
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit

class RetrofitServiceFactory<TRetrofitWebService> {

    /**
     * Retrofit.create requires tClass to be an interface, and baseUrl must end in a slash or the
     * builder throws; the default Gson instance leaves null fields out when serializing.
     */
    private fun buildService(client: OkHttpClient, tClass: Class<TRetrofitWebService>, baseUrl: String): TRetrofitWebService {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JsonConverters.create())
            .build()
            .create(tClass)
    }

    /**
     * Differs from buildService only in its Gson instance: serializeNulls writes a null property
     * as {"a":null} instead of dropping it.
     */
    private fun buildGsonService(client: OkHttpClient, tClass: Class<TRetrofitWebService>, baseUrl: String): TRetrofitWebService {
        val gson = GsonBuilder().serializeNulls().create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JsonConverters.create(gson))
            .build()
            .create(tClass)
    }

    /**
     * No client or converter is set, so Retrofit uses its own default OkHttpClient and only its
     * built-in converters.
     */
    private fun buildPlainService(baseUrl: String, tClass: Class<TRetrofitWebService>): TRetrofitWebService {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .build()
            .create(tClass)
    }

    /**
     * Turns each entry of sslPinningList into a sha256 pin for one wildcard host pattern; an empty
     * list, or an IllegalArgumentException from the builder such as a malformed pin, becomes a
     * CertificateException.
     */
    private fun buildCertificatePinner(isUat: Boolean, sslData: SslData): CertificatePinner {
        if (sslData.sslPinningList.isEmpty()) throw CertificateException("Certificado Vacio")

        try {
            // The wildcard matches exactly one subdomain label of the chosen host, so isUat
            // decides which host family the pins cover.
            val apiUrl = if (isUat) "*.ecomm-stg.shop.example" else "*.ecomm.shop.example"
            val certificatePinner = CertificatePinner.Builder()

            if (sslData.sslPinningList.isNullOrEmpty()) throw CertificateException("Certificado Inválido")
            for (certificate in sslData.sslPinningList) {
                // All pins go on the same host pattern, and a connection passes if its certificate
                // chain matches any one of them.
                certificatePinner.add(apiUrl, "sha256/$certificate")
            }
            return certificatePinner.build()
        } catch (e: IllegalArgumentException) {
            throw CertificateException("Certificado Inválido")
        }
    }

    private fun createLoggingInterceptor(isUat: Boolean): HttpLogInterceptor {
        // BODY logs headers and bodies of every call; NONE logs nothing, so HTTP logs appear only
        // when isUat is true.
        return HttpLogInterceptor(HttpLogger())
            .also { it.setLevel(if (isUat) HttpLogInterceptor.Level.BODY else HttpLogInterceptor.Level.NONE) }
    }

    /**
     * Pinning is applied first and only when sslData.isActivated; any exception other than
     * CertificateException yields null, which sends the caller to buildPlainService.
     */
    private fun createHttpClient(loggingInterceptor: HttpLogInterceptor, isUat: Boolean, sslData: SslData): OkHttpClient? = try {
        OkHttpClient.Builder().also { client ->
            if (sslData.isActivated) {
                buildCertificatePinner(isUat, sslData).also { certificatePinner ->
                    client.certificatePinner(certificatePinner)
                }
            }
        }.run {
            // Interceptors run in the order added, so the logging interceptor wraps the others and
            // logs one request and the final response after any retries; retryOnConnectionFailure
            // covers connectivity failures, unlike RetryInterceptor.
            addInterceptor(loggingInterceptor)
                .addInterceptor(RequestInterceptor())
                .addInterceptor(RetryInterceptor())
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }
    } catch (e: CertificateException) {
        // Rethrown so the generic catch below cannot turn a pinning failure into null and the
        // plain-service fallback.
        throw e
    } catch (e:Exception) { null }

    /**
     * Returns the service over the configured client, or buildPlainService's result when
     * createHttpClient returns null; a CertificateException propagates.
     */
    fun createService(
        isUat: Boolean,
        tClass: Class<TRetrofitWebService>,
        context: Context,
        baseUrl: String,
        sslData: SslData,
    ) = createHttpClient(
        loggingInterceptor = createLoggingInterceptor(isUat),
        isUat = isUat,
        sslData = sslData)?.let { buildService(it, tClass, baseUrl) }
            ?: buildPlainService(baseUrl, tClass)

    /**
     * Same flow as createService, but through buildGsonService, so null fields are sent in request
     * bodies.
     */
    fun createGsonService(
        isUat: Boolean,
        tClass: Class<TRetrofitWebService>,
        context: Context,
        baseUrl: String,
        sslData: SslData
    ) = createHttpClient(
        loggingInterceptor = createLoggingInterceptor(isUat),
        isUat = isUat,
        sslData = sslData)?.let { buildGsonService(it, tClass, baseUrl) }
            ?: buildPlainService(baseUrl, tClass)

    /**
     * Forwards each OkHttp log line to the app logger under the OkHttp tag.
     */
    private class HttpLogger : HttpLogInterceptor.Logger {
        override fun log(message: String) {
            AppLog.tag("OkHttp").log(message)
        }
    }

    // Repeats the request up to three more times while the response is unsuccessful.
    inner class RetryInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var tryCount = 0
            val request = chain.request()
            // The first attempt runs before the loop: with three failures then a success, proceed
            // runs four times and logs Retry 0, 1 and 2.
            var response = chain.proceed(request)
            // isSuccessful means codes 200 to 299, so any other status, 4xx included, is retried;
            // an IOException from proceed is not caught here.
            while (!response.isSuccessful && tryCount < 3) {
                AppLog.log("Retry -  $tryCount")
                // Closing the failed response releases its body and connection before the request
                // is sent again.
                response.close()
                tryCount++
                response = chain.proceed(request)
            }
            // After three retries the last unsuccessful response is returned as it is, not thrown.
            return response
        }
    }

    companion object {
    }
}
