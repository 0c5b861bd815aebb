package remote

import com.squareup.moshi.Moshi
import kz.lanvotia.mobile.broker.api.DeferredCallAdapterFactory
import network.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A Retrofit builder reading JSON with [moshi], its calls answering Deferred, over a client with [authenticator] and [interceptors] in list order. */
fun createRetrofitBuilder(moshi: Moshi, authenticator: Authenticator, interceptors: List<Interceptor>): Retrofit.Builder =
    Retrofit.Builder()
        .client(OkHttpClient.Builder().authenticator(authenticator).apply { interceptors.forEach { addInterceptor(it) } }.build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(DeferredCallAdapterFactory())
