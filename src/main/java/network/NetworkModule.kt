/*
 * Bundles the serializer, the converter provider and three interceptors that network setup needs.
 * Each one is also exposed under two alias names. The aliases are getters that return the stored
 * instances, so every name for a role yields the same object. The companion builds a separate
 * logging interceptor that is not held here.
 */
package network

import io.sentry.okhttp.SentryOkHttpInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import app.snackbar.Serializer

class NetworkModule(
    val serializer: Serializer,
    val converter: ConverterFactoryProvider,
    val interceptor: UpdateRequiredInterceptor,
    val sentryInterceptor: SentryOkHttpInterceptor,
    val chuckerInterceptor: Interceptor
) {
    // The names lanvotia/di's AppModule gives them.
    val baseInterceptor get() = interceptor
    val chainInterceptor get() = sentryInterceptor
    val extraInterceptor get() = chuckerInterceptor
    val converterFactoryProvider get() = converter
    val resultHandler get() = serializer

    // The names app/di2's AppServiceModule gives them.
    val leadingInterceptor get() = interceptor
    val commonInterceptor get() = sentryInterceptor
    val trailingInterceptor get() = chuckerInterceptor
    val converterProvider get() = converter
    val callAdapterConfig get() = serializer

    companion object {
        fun createLoggingInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor().apply {
                // BODY level logs headers plus full request and response bodies.
                level = HttpLoggingInterceptor.Level.BODY
            }
        }
    }
}
