package rest

import okhttp3.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/** Retrofit under the renamed name app/di2's AppServiceModule uses: its builder's call factory and call adapters are read and set as fields. */
class RestClient {
    class Builder {
        private val builder = Retrofit.Builder()
        val callAdapterFactories: MutableList<CallAdapter.Factory> get() = builder.callAdapterFactories()
        var callFactory: Call.Factory? = null
            set(value) {
                field = value
                value?.let(builder::callFactory)
            }

        fun baseUrl(url: String) = apply { builder.baseUrl(url) }
        fun addConverterFactory(factory: Converter.Factory) = apply { builder.addConverterFactory(factory) }
        fun build(): Retrofit = builder.build()
    }
}
