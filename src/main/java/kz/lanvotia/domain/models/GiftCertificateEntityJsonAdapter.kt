/*
 * Reads and writes GiftCertificateEntity as a JSON object with "price" and "sku" string values,
 * using one string adapter for both. Both fields are nullable, so a missing key and a JSON null
 * each leave null and nothing is rejected. Unknown keys are skipped, and a repeated key keeps its
 * last value.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GiftCertificateEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<GiftCertificateEntity>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("price", "sku")

    /**
     * Also reads and writes sku.
     */
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): GiftCertificateEntity {
        var price: String? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = stringAdapter.fromJson(reader)
                1 -> sku = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCertificateEntity(
            price = price,
            sku = sku,
        )
    }

    /**
     * A null entity throws instead of being written as JSON null; callers that need null output
     * must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GiftCertificateEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GiftCertificateEntity").append(')')
    }
}
