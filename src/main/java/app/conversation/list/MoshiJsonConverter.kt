/*
 * Implements the Serializer contract with Moshi, converting values to and from JSON through an
 * adapter chosen by class.
 */
package app.conversation.list

import app.storage.Serializer
import com.squareup.moshi.Moshi

class MoshiJsonConverter(
    private val moshi: Moshi
) : Serializer {
    override fun serialize(type: Class<*>, data: Any?): String {
        return moshi.adapter<Any?>(type).toJson(data)
    }

    /**
     * Any parsing exception returns null, so callers cannot tell a failure from a JSON null.
     */
    override fun deserialize(type: Class<*>, source: String): Any? {
        return try {
            moshi.adapter<Any?>(type).fromJson(source)
        } catch (exception: Exception) {
            null
        }
    }
}
