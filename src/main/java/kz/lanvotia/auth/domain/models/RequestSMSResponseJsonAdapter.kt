/*
 * Converts RequestSMSResponse to and from a JSON object with required "penalty" and
 * "registerStatus" keys. Reading collects both into nullable locals, rejecting explicit nulls as
 * they arrive and missing keys after the object closes. Writing emits penalty first, then
 * registerStatus.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kz.lanvotia.auth.domain.usecases.RegisterStatus

/** Moshi [JsonAdapter] for [RequestSMSResponse]. */
public class RequestSMSResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestSMSResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("penalty", "registerStatus")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "penalty")
    /**
     * This is whatever adapter the Moshi instance supplies for RegisterStatus, so that
     * registration decides its JSON form.
     */
    private val registerStatusAdapter: JsonAdapter<RegisterStatus> =
            moshi.adapter(RegisterStatus::class.java, emptySet(), "registerStatus")

    override fun fromJson(reader: JsonReader): RequestSMSResponse {
        var penalty: Long? = null
        var registerStatus: RegisterStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws unexpectedNull as soon as it is read.
                0 -> penalty = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("penalty",
                        "penalty", reader)
                1 -> registerStatus = registerStatusAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("registerStatus", "registerStatus", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so for {} the error names penalty, not
        // registerStatus.
        return RequestSMSResponse(penalty ?: throw Util.missingProperty("penalty", "penalty",
                reader),
                registerStatus ?: throw Util.missingProperty("registerStatus", "registerStatus",
                reader))
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RequestSMSResponse?) {
        if (value == null) {
            throw NullPointerException(
                        "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("penalty")
        longAdapter.toJson(writer, value.penalty)
        writer.name("registerStatus")
        registerStatusAdapter.toJson(writer, value.registerStatus)
        writer.endObject()
    }

    /**
     * 40 is the length of "GeneratedJsonAdapter(RequestSMSResponse)".
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("RequestSMSResponse").append(')')
        }
}
