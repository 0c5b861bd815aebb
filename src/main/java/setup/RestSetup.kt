package setup

import java.util.concurrent.TimeUnit
import network.NetworkModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit

/** The shared client defaults of lanvotia/di's AppModule: the read and write timeouts get the connect timeout's value. */
object ClientDefaults {
    fun configure(builder: OkHttpClient.Builder, timeout: Long, unit: TimeUnit, module: NetworkModule) {
        builder.readTimeout(timeout, unit).writeTimeout(timeout, unit)
    }
}

/** The REST builder at [baseUrl]; the extra and auth interceptors go last on the client's chain. */
object RestBuilders {
    fun create(builder: OkHttpClient.Builder, extra: Interceptor, auth: Interceptor, baseUrl: String): Retrofit.Builder {
        builder.addInterceptor(extra).addInterceptor(auth)
        return Retrofit.Builder().baseUrl(baseUrl)
    }
}

/** Registers [factory] among the builder's call adapters and builds the configured client, the builder's call factory. */
object CallFactories {
    fun build(factories: MutableList<CallAdapter.Factory>, factory: CallAdapter.Factory, builder: OkHttpClient.Builder): OkHttpClient {
        factories.add(factory)
        return builder.build()
    }
}
