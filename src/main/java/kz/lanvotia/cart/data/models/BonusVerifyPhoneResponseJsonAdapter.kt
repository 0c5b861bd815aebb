/*
 * Reads and writes BonusVerifyPhoneResponse as a JSON object whose single key, penalty, must hold
 * a non-null number. fromJson scans the keys into a nullable local and checks it only after the
 * object ends, so an absent key and an explicit null fail with different errors. toJson writes
 * only that key.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BonusVerifyPhoneResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BonusVerifyPhoneResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("penalty")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "penalty")

    override fun toString(): String = "GeneratedJsonAdapter(BonusVerifyPhoneResponse)"

    override fun fromJson(reader: JsonReader): BonusVerifyPhoneResponse {
        reader.beginObject()
        var penalty: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null is rejected here, because penalty cannot be null.
                0 -> penalty = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("penalty", "penalty",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no penalty key was read, construction fails with missingProperty instead of building
        // a partial object.
        return BonusVerifyPhoneResponse(
                penalty = penalty ?: throw Util.missingProperty("penalty", "penalty", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BonusVerifyPhoneResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("penalty")
        this.longAdapter.toJson(writer, value.penalty)
        writer.endObject()
    }
}
