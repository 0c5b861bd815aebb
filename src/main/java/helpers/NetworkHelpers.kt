package helpers

import environment.getServerBaseUrl
import java.util.concurrent.TimeUnit
import kz.lanvotia.base.api.SessionManager
import network.NetworkModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import rest.RestClient
import setup.CallFactories
import setup.ClientDefaults

// The client setup steps under the names app/di2's AppServiceModule calls them by (lanvotia/di's AppModule: setup.*).
object TimeoutHelpers {
    fun applyTimeouts(builder: OkHttpClient.Builder, timeout: Long, unit: TimeUnit, module: NetworkModule) =
        ClientDefaults.configure(builder, timeout, unit, module)
}

object ClientHelpers {
    /** The trailing and auth interceptors go last on the client's chain; the REST builder is at [url]. */
    fun addInterceptorsAndCreateBuilder(builder: OkHttpClient.Builder, trailing: Interceptor, auth: Interceptor, url: String): RestClient.Builder {
        builder.addInterceptor(trailing).addInterceptor(auth)
        return RestClient.Builder().baseUrl(url)
    }
}

object BuilderHelpers {
    fun addAdapterAndBuildClient(factories: MutableList<CallAdapter.Factory>, factory: CallAdapter.Factory, builder: OkHttpClient.Builder) =
        CallFactories.build(factories, factory, builder)
}

object UrlHelpers {
    /** The API host of the session's environment; the names label the arguments. */
    fun resolveBaseUrl(headers: Any, headersName: String, sessionManager: SessionManager, sessionName: String) =
        sessionManager.getEnvironment().getServerBaseUrl()
}
