/*
 * Converts between JSON objects and Organization values with Moshi, reading and writing the five
 * string keys address, bik, bin, iic and name through one shared string adapter. fromJson walks
 * the object's keys and maps each known key, by its position in options, to a local variable. It
 * skips unknown keys and builds Organization from whatever was found, so absent keys stay null.
 * toJson writes the same five keys in a fixed order and rejects a null Organization.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class OrganizationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Organization>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "address",
            "bik",
            "bin",
            "iic",
            "name",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "address",
        )

    override fun fromJson(reader: JsonReader): Organization {
        var address: String? = null
        var bik: String? = null
        var bin: String? = null
        var iic: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"bin":"x","extra":1}, "bin" selects 2 and sets bin, while "extra"
            // selects -1 and is skipped with its value, giving an Organization with only bin set;
            // a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> address = stringAdapter.fromJson(reader)
                1 -> bik = stringAdapter.fromJson(reader)
                2 -> bin = stringAdapter.fromJson(reader)
                3 -> iic = stringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Organization(
            address = address,
            bik = bik,
            bin = bin,
            iic = iic,
            name = name,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Organization?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)

        writer.name("bik")
        stringAdapter.toJson(writer, value.bik)

        writer.name("bin")
        stringAdapter.toJson(writer, value.bin)

        writer.name("iic")
        stringAdapter.toJson(writer, value.iic)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Organization)"
}
