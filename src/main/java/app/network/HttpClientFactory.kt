/*
 * Builds the network stack in two steps. createOkHttpClient assembles an OkHttp client with a TLS
 * context backed by TrustAllManager, fixed timeouts and the interceptors. createRetrofit then
 * wraps that client with the SdkConfig base URL and a Gson converter.
 */
package app.network

import okhttp3.OkHttpClient
import com.google.gson.Gson
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import sdk.config.SdkConfig

object HttpClientFactory {
    fun createOkHttpClient(
        networkCheckInterceptor: NetworkCheckInterceptor, interceptor: HttpLoggingInterceptor?
    ): OkHttpClient {
        val trustManagers : Array<TrustManager> = arrayOf<TrustManager>(TrustAllManager())


        val sslContext = SSLContext.getInstance("SSL")
        // No key managers are passed, so no client certificate is offered.
        sslContext.init(null, trustManagers, SecureRandom())
        val sslSocketFactory = sslContext.socketFactory

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // OkHttp needs the same trust manager the socket factory was built with; the cast holds
        // because TrustAllManager implements X509TrustManager.
        val trustManager = trustManagers[0] as X509TrustManager
        builder.sslSocketFactory(sslSocketFactory, trustManager)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(300, TimeUnit.SECONDS)
        builder.writeTimeout(300, TimeUnit.SECONDS)
        // Added first, so an offline short-circuit returns before the logging interceptor runs,
        // and logged requests already carry its headers.
        builder.addInterceptor(networkCheckInterceptor)
        if (interceptor != null) {
            builder.addInterceptor(interceptor)
        }
        return builder.build()
    }

    fun createRetrofit(client: OkHttpClient, gson: Gson): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl(SdkConfig.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit

    }
}
