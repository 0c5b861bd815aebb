/*
 * Acts as a function that builds a new OkHttpClient on each call, taking its timeouts,
 * authenticator and interceptors from the given ApiClientConfig.
 */
package kz.lanvotia.mobile.api

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class ApiClientFactory(private val config: ApiClientConfig) : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        clientBuilder.connectTimeout(config.connectTimeoutSeconds, TimeUnit.SECONDS)
        clientBuilder.readTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
        clientBuilder.authenticator(config.authenticator)

        // A null list adds no interceptors; otherwise they are added in list order.
        config.interceptors?.forEach { interceptor ->
            clientBuilder.addInterceptor(interceptor)
        }

        return clientBuilder.build()
    }
}
