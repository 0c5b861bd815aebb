/*
 * Converts SelectBankForStatementsResponse to and from an eight-key JSON object using three shared
 * delegate adapters, one each for nullable String, Integer and Boolean. Reading matches each name
 * against the options table, whose positions 0 to 7 select the branch and therefore the target
 * field; unknown names are skipped together with their values. Nothing is required, so missing or
 * null keys leave fields null. Writing puts out all eight names in the same order as the options
 * list.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SelectBankForStatementsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SelectBankForStatementsResponse>() {

    /**
     * Positions matter: id 0, title 1, logo 2, bic 3, priority 4, is_active 5, updated_at 6 and
     * created_at 7. Inserting a key here shifts every later branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "logo",
        "bic",
        "priority",
        "is_active",
        "updated_at",
        "created_at"
    )

    /**
     * One String adapter, labelled id, serves all six String fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * The boxed Integer type gives a nullable result for priority.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "priority"
    )

    /**
     * The boxed Boolean type lets is_active decode to null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isActive"
    )

    /**
     * 53 is the length of GeneratedJsonAdapter(SelectBankForStatementsResponse): 21 for the
     * prefix, 31 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("SelectBankForStatementsResponse")
        append(')')
    }

    /**
     * Each field starts null; for example {"id":"7","priority":2} gives id "7", priority 2 and
     * null for the other six fields.
     */
    override fun fromJson(reader: JsonReader): SelectBankForStatementsResponse {
        var id: String? = null
        var title: String? = null
        var logo: String? = null
        var bic: String? = null
        var priority: Int? = null
        var isActive: Boolean? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> logo = stringAdapter.fromJson(reader)
                3 -> bic = stringAdapter.fromJson(reader)
                // Index 4 uses the Integer adapter and index 5 the Boolean adapter, while the
                // other six indexes read strings.
                4 -> priority = integerAdapter.fromJson(reader)
                5 -> isActive = booleanAdapter.fromJson(reader)
                6 -> updatedAt = stringAdapter.fromJson(reader)
                7 -> createdAt = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SelectBankForStatementsResponse(
            id = id,
            title = title,
            logo = logo,
            bic = bic,
            priority = priority,
            isActive = isActive,
            updatedAt = updatedAt,
            createdAt = createdAt
        )
    }

    /**
     * Keys are written in options order, with the snake_case JSON names is_active, updated_at and
     * created_at for isActive, updatedAt and createdAt.
     */
    override fun toJson(writer: JsonWriter, value: SelectBankForStatementsResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("bic")
        stringAdapter.toJson(writer, value.bic)
        writer.name("priority")
        integerAdapter.toJson(writer, value.priority)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
