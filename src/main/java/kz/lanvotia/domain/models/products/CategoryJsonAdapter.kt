/*
 * Maps Category to a JSON object of six nullable string keys, reading them in any order and
 * writing them in the order of the options list. One String adapter from the Moshi instance serves
 * every property. An unknown key is skipped, and a missing key leaves its field null.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Category>() {
    /**
     * The index of each name here is the number selectName returns, so 0 is "parent_id" and 5 is
     * "code"; reordering the list requires matching changes in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("parent_id", "name", "id", "url", "title", "code")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parentID")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Category {
        var parentID: String? = null
        var name: String? = null
        var id: String? = null
        var url: String? = null
        var title: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites its earlier value, so the last one read wins.
                0 -> parentID = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> code = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any of the six values may still be null here, since Category has no required properties.
        return Category(
            parentID = parentID,
            name = name,
            id = id,
            url = url,
            title = title,
            code = code,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Category?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list.
        writer.name("parent_id")
        stringAdapter.toJson(writer, value_.parentID)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Category)") }
}
