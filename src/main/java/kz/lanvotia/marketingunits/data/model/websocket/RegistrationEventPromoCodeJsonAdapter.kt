/*
 * Converts RegistrationEventPromoCode to and from a JSON object with the keys payload and type,
 * using one value adapter per key that is taken from the Moshi instance at construction. fromJson
 * walks the object's names, stores each matched value in a local and builds the instance once the
 * object ends. toJson writes both keys in a fixed order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegistrationEventPromoCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationEventPromoCode>() {
    /**
     * selectName returns a position in this list, so the order here must match the 0 and 1
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload", "type")
  
    private val payloadAdapter: JsonAdapter<Payload?> = moshi.adapter<Payload?>(Payload::class.java,
        emptySet(), "payload")
  
    private val typeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "type")
  
    public override fun fromJson(reader: JsonReader): RegistrationEventPromoCode {
        var payload: Payload? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> payload = this.payloadAdapter.fromJson(reader)
                1 -> type = this.typeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value are skipped to leave the reader at the next key.
                    reader.skipValue()
                }
            }
        }
      reader.endObject()
      // A key absent from the input leaves its property null, and a repeated key keeps the later
      // value.
      return RegistrationEventPromoCode(
          payload = payload,
          type = type
      )
    }

    public override fun toJson(writer: JsonWriter, value: RegistrationEventPromoCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        this.payloadAdapter.toJson(writer, value.payload)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RegistrationEventPromoCode").append(')')
    }
}
