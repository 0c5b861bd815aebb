/*
 * Moshi adapter pair between org.json JSONObject and JSON. Reading parses any JSON value and keeps
 * it only when it is an object, and writing emits the object's text as raw JSON or a JSON null.
 */
package kz.lanvotia.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

object JSONObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        val value = reader.readJsonValue()
        // An array, string or number gives null here instead of an error.
        return  (value as? Map<String, Any>)?.let {
            try {
                JSONObject(it)
            } catch (_: JSONException) {
                null
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value != null) {
            // Writes the object's JSON text as raw JSON, not as a quoted string.
            writer.value(Buffer().writeUtf8(value.toString()))
        } else {
            writer.value(null as String?)
        }
    }
}
