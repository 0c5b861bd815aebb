/*
 * Converts between JSON objects with snake_case keys and
 * ProductsComplementaryResponse.ComplementaryShortDescription using Moshi. fromJson walks the
 * object key by key and matches each name against options. It hands each value to a shared string
 * adapter, a shared boolean adapter or the list adapter, and passes the collected locals to the
 * constructor once the object closes. toJson goes the other way and writes the keys in the same
 * order as options. Nested Value entries in the "values" array go to whatever adapter Moshi
 * supplies for List<Value> and are not parsed here.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ProductsComplementaryResponse_ComplementaryShortDescriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsComplementaryResponse.ComplementaryShortDescription>() {
    /**
     * selectName returns a key's position in this list, so the numbers in the when branches of
     * fromJson must follow this exact order. Inserting a name in the middle without renumbering
     * would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attribute_values",
        "code",
        "description",
        "display_type",
        "is_active",
        "link",
        "link_text",
        "redirect_url",
        "show_description",
        "title",
        "value",
        "values")

    /**
     * One adapter serves all nine string fields, and the last argument names only the first of
     * them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "attributeValues")

    /**
     * javaObjectType gives the boxed Boolean, so the result can be null; is_active and
     * show_description share this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isActive")

    private val valuesAdapter: JsonAdapter<List<ProductsComplementaryResponse.ComplementaryShortDescription.Value>?> =
        moshi.adapter<List<ProductsComplementaryResponse.ComplementaryShortDescription.Value>?>(Types.newParameterizedType(List::class.java,
                ProductsComplementaryResponse.ComplementaryShortDescription.Value::class.java),
            emptySet(), "values")

    override fun fromJson(reader: JsonReader): ProductsComplementaryResponse.ComplementaryShortDescription {
        // Every local starts as null, so a key absent from the JSON leaves that constructor
        // argument null, and a key that appears twice keeps its later value.
        var attributeValues: String? = null
        var code: String? = null
        var description: String? = null
        var displayType: String? = null
        var isActive: Boolean? = null
        var link: String? = null
        var linkText: String? = null
        var redirectUrl: String? = null
        var showDescription: Boolean? = null
        var title: String? = null
        var value: String? = null
        var values: List<ProductsComplementaryResponse.ComplementaryShortDescription.Value>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> attributeValues = this.stringAdapter.fromJson(reader)
                1 -> code = this.stringAdapter.fromJson(reader)
                2 -> description = this.stringAdapter.fromJson(reader)
                3 -> displayType = this.stringAdapter.fromJson(reader)
                4 -> isActive = this.booleanAdapter.fromJson(reader)
                5 -> link = this.stringAdapter.fromJson(reader)
                6 -> linkText = this.stringAdapter.fromJson(reader)
                7 -> redirectUrl = this.stringAdapter.fromJson(reader)
                8 -> showDescription = this.booleanAdapter.fromJson(reader)
                9 -> title = this.stringAdapter.fromJson(reader)
                10 -> value = this.stringAdapter.fromJson(reader)
                11 -> values =
                    this.valuesAdapter.fromJson(reader)

                -1 -> {
                    // For an unknown key, both the name and its whole value, nested or not, are
                    // consumed so the loop resumes at the next key; extra server fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductsComplementaryResponse.ComplementaryShortDescription(attributeValues,
            code,
            description,
            displayType,
            isActive,
            link,
            linkText,
            redirectUrl,
            showDescription,
            title,
            value,
            values)
    }

    /**
     * Writes all twelve keys on every call in options order, including those whose property is
     * null; the writer decides how a null is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: ProductsComplementaryResponse.ComplementaryShortDescription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attribute_values")
        this.stringAdapter.toJson(writer, value_.attributeValues)
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("display_type")
        this.stringAdapter.toJson(writer, value_.displayType)
        writer.name("is_active")
        this.booleanAdapter.toJson(writer, value_.isActive)
        writer.name("link")
        this.stringAdapter.toJson(writer, value_.link)
        writer.name("link_text")
        this.stringAdapter.toJson(writer, value_.linkText)
        writer.name("redirect_url")
        this.stringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("show_description")
        this.booleanAdapter.toJson(writer, value_.showDescription)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.name("values")
        this.valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(ProductsComplementaryResponse.ComplementaryShortDescription)"
        // The capacity 81 is exactly the label's length: 21 characters for the prefix and opening
        // parenthesis, 59 for the class path and 1 for the closing one.
        return buildString(81) { append(sb) }
    }
}
