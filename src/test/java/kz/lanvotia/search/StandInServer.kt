package kz.lanvotia.search

import app.snackbar.Serializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import java.io.File
import kz.lanvotia.base.models.EnvironmentType
import network.ResultCallAdapterFactory
import result.HostUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The store-API stand-in on a free port, with the app's hosts pointed at it, for the catalogue's tests. */
class StandInServer {
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
    private val process: Process

    init {
        val dir = System.getProperty("stub.server.dir") ?: "stubs/server"
        process = ProcessBuilder("python3", File(dir, "server.py").path, "--port", "0")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val port = process.inputStream.bufferedReader().readLine().substringAfter("listening on ").trim()
        System.setProperty(HostUtils.LOCAL_SERVER, "http://127.0.0.1:$port/")
    }

    /** A store API interface on the API host, answering ApiResult as the app's clients do. */
    fun <T> api(type: Class<T>): T {
        val serializer = object : Serializer {
            override fun <V> encode(type: Class<V>, value: V?): String? = value?.let { moshi.adapter(type).toJson(it) }
            override fun <V> decode(type: Class<V>, value: String?): V? = value?.let { moshi.adapter(type).fromJson(it) }
        }
        return Retrofit.Builder()
            .baseUrl(HostUtils.apiHost(EnvironmentType.PRODUCTION))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ResultCallAdapterFactory(serializer))
            .build().create(type)
    }

    fun stop() {
        process.destroy()
        System.clearProperty(HostUtils.LOCAL_SERVER)
    }

    companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
