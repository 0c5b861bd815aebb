/*
 * One Moshi instance backs both this serializer and the Retrofit converter, so request bodies,
 * responses and error bodies use the same adapters.
 */
package network

import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import app.snackbar.Serializer

class MoshiJsonSerializer(private val moshi: Moshi) : Serializer, ConverterFactoryProvider {

    override fun createConverterFactory(): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    override fun <T> encode(type: Class<T>, obj: T?): String? =
        obj?.let { moshi.adapter(type).toJson(it) }

    override fun <T> decode(type: Class<T>, json: String?): T? =
        json?.let {
            try {
                moshi.adapter(type).fromJson(it)
            } catch (t: Exception) {
                t.printStackTrace()
                null
            }
        }
}
