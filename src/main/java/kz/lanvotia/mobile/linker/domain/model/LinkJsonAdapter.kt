/*
 * Converts Link to and from a JSON object with the keys type_of and item. Reading loops over the
 * object's keys, matches each against a fixed option list, and skips unknown keys. It only checks
 * for type_of after the whole object has been consumed. The item value is read and written through
 * the Moshi adapter for Link.Item.
 */
package kz.lanvotia.mobile.linker.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type_of", "item")

    private val typeOfAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "typeOf")

    private val itemAdapter: JsonAdapter<Link.Item?> = moshi.adapter(Link.Item::class.java,
        emptySet(), "item")

    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Link").append(')')
        }

    override fun fromJson(reader: JsonReader) = reader.run {
        var typeOf: String? = null
        var item: Link.Item? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit null for type_of fails at once and names both the property and its
                // JSON key.
                0 -> typeOf = typeOfAdapter.fromJson(this) ?: throw Util.unexpectedNull("typeOf",
                    "type_of", this)
                // A null or absent item is accepted and stays null.
                1 -> item = itemAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown keys are skipped with their values, so new server fields do not
                    // break parsing.
                    skipValue()
                }
            }
        }
        endObject()
        // The missing-key check runs only after endObject, so {"item":{}} fails here and not
        // inside the loop.
        return@run Link(
            typeOf = typeOf ?: throw Util.missingProperty("typeOf", "type_of", this),
            item = item
        )
    }

    /**
     * A null Link cannot be written directly. Callers that need to write null must wrap this
     * adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Link?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("type_of")
            typeOfAdapter.toJson(this, value_.typeOf)
            // The item key is always written, even when item is null.
            name("item")
            itemAdapter.toJson(this, value_.item)
            endObject()
        }
    }
}
