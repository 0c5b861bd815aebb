/*
 * Maps ExtraCategoriesResponse to and from JSON. fromJson stores each recognized key in a local
 * variable. For the eight parameters that have defaults, it also clears a presence bit. When the
 * object ends, it calls the constructor directly if all eight keys appeared. Otherwise it uses the
 * reflective default-argument constructor, caching it in constructorRef. toJson writes all eleven
 * keys in declaration order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExtraCategoriesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraCategoriesResponse>() {

    /**
     * Indices must match the when branches below. Indices 0 to 7 each own one mask bit, from 0x1
     * to 0x80. Indices 8 to 10 own no bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "uri",
        "priority",
        "category_code",
        "is_active",
        "link_type",
        "filters",
        "background_color",
        "text_color",
        "icons",
    )

    /**
     * Shared by all six string fields, including category_code, background_color and text_color.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * javaObjectType asks for the boxed Integer type, which matches the nullable priority
     * property. The Boolean adapter below does the same for isActive.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "priority"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isActive"
    )

    private val filtersAdapter: JsonAdapter<List<SubCategoriesFilterResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SubCategoriesFilterResponse::class.java),
        emptySet(),
        "filters"
    )

    private val iconsAdapter: JsonAdapter<IconsResponse?> = moshi.adapter(
        IconsResponse::class.java, emptySet(), "icons"
    )

    /**
     * Cached synthetic constructor, filled by the first call that needs defaults.
     */
    @Volatile
    private var constructorRef: Constructor<ExtraCategoriesResponse>? = null

    override fun fromJson(reader: JsonReader): ExtraCategoriesResponse {
        var id: String? = null
        var title: String? = null
        var uri: String? = null
        var priority: Int? = null
        var categoryCode: String? = null
        var isActive: Boolean? = null
        var linkType: String? = null
        var filters: List<SubCategoriesFilterResponse>? = null
        var backgroundColor: String? = null
        var textColor: String? = null
        var icons: IconsResponse? = null
        // All bits start set. Only bits 0 through 7 are ever cleared, one for each field that has
        // a default.
        var mask = 0xffffffff.toInt()
        
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Every default in this class is null. An explicit null and a missing key
                    // therefore produce the same object; the mask only decides which constructor
                    // runs.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    priority = intAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    categoryCode = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    linkType = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    filters = filtersAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    // The last three keys leave the mask untouched because their parameters have
                    // no defaults. If one of these keys is missing, its variable simply stays null
                    // and null is passed.
                    backgroundColor = stringAdapter.fromJson(reader)
                }

                9 -> {
                    textColor = stringAdapter.fromJson(reader)
                }

                10 -> {
                    icons = iconsAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // 0xFFFFFF00 means bits 0 to 7 are clear, so id through filters all appeared; the
        // untracked upper bits stay set. Example: a payload without priority leaves 0x8 set,
        // giving 0xFFFFFF08, so the reflective path runs.
        return if (mask == 0xFFFFFF00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ExtraCategoriesResponse(
                id,
                title,
                uri,
                priority,
                categoryCode,
                isActive,
                linkType,
                filters,
                backgroundColor,
                textColor,
                icons,
            )
        } else {
            // The signature lists the eleven declared parameter types, with Int and Boolean boxed
            // to match the nullable properties. The int mask and Kotlin's DefaultConstructorMarker
            // follow them.
            val localConstructor: Constructor<ExtraCategoriesResponse> = constructorRef
                ?: ExtraCategoriesResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    IconsResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { constructorRef = this }
            // The final null fills the marker slot. Any bit still set for id through filters makes
            // that argument take its declared null default.
            localConstructor.newInstance(
                id,
                title,
                uri,
                priority,
                categoryCode,
                isActive,
                linkType,
                filters,
                backgroundColor,
                textColor,
                icons,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExtraCategoriesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written on every call. The type property goes out under
        // category_code, so fromJson reads it back into the same field.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("category_code")
        stringAdapter.toJson(writer, value.type)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("link_type")
        stringAdapter.toJson(writer, value.linkType)
        writer.name("filters")
        filtersAdapter.toJson(writer, value.filters)
        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("icons")
        iconsAdapter.toJson(writer, value.icons)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact label length: 21 characters for the prefix, 23 for the type name and 1
        // for the parenthesis.
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("ExtraCategoriesResponse")
            .append(')')
            .toString()
    }

}
