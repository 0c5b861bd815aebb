/*
 * Converts LoginRecoveryResponse to and from a JSON object with the keys "status" and "penalty",
 * both optional and nullable. Reading fills two local variables and builds the response once the
 * object ends; writing emits the object's login under "status" and its timeout under "penalty".
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi [JsonAdapter] for [LoginRecoveryResponse]. */
public class LoginRecoveryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRecoveryResponse>() {
    /**
     * Index order matters: selectName returns 0 for "status", 1 for "penalty" and -1 for any other
     * name, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "penalty")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "penalty")

    /**
     * With no required checks, {"status":"ok","x":1} yields status "ok" and penalty null, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): LoginRecoveryResponse {
        var status: String? = null
        var penalty: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                1 -> penalty = longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginRecoveryResponse(status, penalty)
    }

    override fun toJson(writer: JsonWriter, value: LoginRecoveryResponse?) {
        if (value == null) {
            throw NullPointerException(
                        "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.login)
        writer.name("penalty")
        longAdapter.toJson(writer, value.timeout)
        writer.endObject()
    }

    /**
     * Capacity 43 is exactly the length of "GeneratedJsonAdapter(LoginRecoveryResponse)".
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("LoginRecoveryResponse").append(')')
        }
}
