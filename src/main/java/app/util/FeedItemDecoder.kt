package app.util

import com.squareup.moshi.Moshi

/** Decodes a JSON text into a model class through its generated Moshi adapter (AppUtils.serializer()). */
object FeedItemDecoder {
    private val moshi = Moshi.Builder().build()

    fun <T> decode(type: Class<T>, json: String): T? = moshi.adapter(type).fromJson(json)
}
