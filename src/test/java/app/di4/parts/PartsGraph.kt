package app.di4.parts

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di4.Graph
import app.di4.PartGraphs
import app.snackbar.Serializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import kz.lanvotia.api.AuthInterceptor
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.data.session.SessionManagerImpl
import network.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import result.HostUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import superapp.InMemorySuperAppManager

/**
 * The app's graph as the parts make it (PartGraphs), for tests that run before AppComponent is in
 * the build: the session and API clients as AppComponent makes them (with a Date adapter), [extra]
 * for what no part makes yet.
 */
class PartsGraph(private val extra: Map<Class<*>, Any> = emptyMap()) : Graph {
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
    private val made = HashMap<Class<*>, Any>()

    override val context: Context = ApplicationProvider.getApplicationContext()

    val session: SessionManager = SessionManagerImpl(
        context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE),
        InMemorySuperAppManager(),
    )

    override fun <T : Any> get(type: Class<T>): T = type.cast(made.getOrPut(type) {
        when (type) {
            Context::class.java -> context
            SessionManager::class.java -> session
            Moshi::class.java -> moshi
            OkHttpClient::class.java -> OkHttpClient.Builder().addInterceptor(AuthInterceptor(session)).build()
            else -> extra[type] ?: PartGraphs.provide(type, this) ?: api(type)
        }
    })!!

    override fun <T : Any> api(service: Class<T>, baseUrl: String?): T {
        val serializer = object : Serializer {
            override fun <V> encode(type: Class<V>, value: V?): String? = value?.let { moshi.adapter(type).toJson(it) }
            override fun <V> decode(type: Class<V>, value: String?): V? = value?.let { moshi.adapter(type).fromJson(it) }
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl ?: HostUtils.apiHost(EnvironmentType.PRODUCTION))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(session)).build())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ResultCallAdapterFactory(serializer))
            .build().create(service)
    }
}
