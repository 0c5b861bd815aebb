/*
 * Converts JSON objects with "code" and "title" keys to SubCategoryFilterOption and back. fromJson
 * records in a bitmask which keys appeared, then builds the object. If both keys were read, it
 * uses the primary constructor. If either is missing, it uses Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef. toJson writes both keys through
 * the same string adapter.
 */
package kz.lanvotia.mobile.model.catalog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubCategoryFilterOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubCategoryFilterOption>() {
    /**
     * The indexes 0 and 1 that selectName returns below follow this order, so reordering the names
     * would swap code and title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title")

    /**
     * One nullable String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun fromJson(reader: JsonReader): SubCategoryFilterOption? {
        var code: String? = null
        var title: String? = null
        // Starts with every bit set. Bit 0 is cleared once code is read and bit 1 once title is
        // read, so a bit still set marks a parameter that should take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key (selectName returned -1) is skipped together with its value
                    // so the reader stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is an explicit null, because the
                    // key still counts as present.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both defaulted parameters were read, so the primary constructor can be used directly
        return if (mask == 0xfffffffc.toInt()) {
            SubCategoryFilterOption(code, title)
        } else {
            // Example: {"code":"a"} leaves mask at 0xfffffffe. Bit 1 is still set, so this branch
            // runs and title gets its default, null. The reflective constructor takes both values,
            // the mask as an int and a marker argument passed as null.
            val localConstructor =
                constructorRef
                    ?: (
                        SubCategoryFilterOption::class.java
                            .getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { constructorRef = it }
                    )
            localConstructor.newInstance(code, title, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SubCategoryFilterOption?,
    ) {
        if (value == null) {
            // Only non-null values are accepted; callers writing nullable values wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<SubCategoryFilterOption>? = null

    /**
     * Capacity 45 is the label's exact length: 21 for "GeneratedJsonAdapter(", 23 for the class
     * name and 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(45).run {
            append("GeneratedJsonAdapter(").append("SubCategoryFilterOption").append(')')
            toString()
        }
}
