package remote

import com.squareup.moshi.Moshi
import network.Authenticator
import okhttp3.Interceptor

/** createRetrofitBuilder under the name lanvotia/di's AppModule calls; what in [interceptors] is no interceptor is left out. */
object ApiBuilders {
    fun create(moshi: Moshi, authenticator: Authenticator, interceptors: List<Any>) =
        createRetrofitBuilder(moshi, authenticator, interceptors.filterIsInstance<Interceptor>())
}
