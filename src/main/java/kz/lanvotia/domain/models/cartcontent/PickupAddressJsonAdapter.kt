/*
 * Converts PickupAddress to and from a two-key JSON object using one string adapter for both
 * fields.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PickupAddressJsonAdapter(moshi: Moshi) : JsonAdapter<PickupAddress>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("city_id","point_id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cityId")

    /**
     * Neither field has a default, so no mask or reflected constructor is needed: a missing key
     * simply leaves its local null and the plain constructor is called.
     */
    override fun fromJson(reader: JsonReader): PickupAddress {
        var cityId: String? = null
        var pointId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cityId = stringAdapter.fromJson(reader)
                1 -> pointId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PickupAddress(cityId, pointId)
    }

    override fun toJson(writer: JsonWriter, value: PickupAddress?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Both keys are written every time, in the same order as options.
        writer.beginObject()
        writer.name("city_id"); stringAdapter.toJson(writer, value.cityId)
        writer.name("point_id"); stringAdapter.toJson(writer, value.pointId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PickupAddress)"
}
