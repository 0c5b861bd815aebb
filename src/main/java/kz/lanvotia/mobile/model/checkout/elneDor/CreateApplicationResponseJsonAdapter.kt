/*
 * Reads and writes CreateApplicationResponse JSON. fromJson fills locals from known keys and
 * records in a bit mask whether the defaulted loanAppId was seen. It then calls the primary
 * constructor, or the defaults constructor through reflection. toJson writes both keys back
 * through the same delegate adapters, and toString only names the adapter.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class CreateApplicationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateApplicationResponse>() {
    @Volatile
    private var constructorRef: Constructor<CreateApplicationResponse>? = null

    /**
     * Key order fixes the indices selectName returns: 0 for customerIdentified, 1 for loanAppId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerIdentified", "loanAppId")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "customerIdentified")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "loanAppId")

    override fun fromJson(reader: JsonReader): CreateApplicationResponse {
        // Starts with all bits set. Bit 1 (value 2) stands for loanAppId and is cleared once that
        // key is read, which tells the defaults constructor which parameters to fill.
        var mask = -1
        var customerIdentified: Boolean? = null
        var loanAppId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> customerIdentified = booleanAdapter.fromJson(reader)
                1 -> {
                    loanAppId = nullableIntAdapter.fromJson(reader)
                    // Example: -1 and 2.inv() (-3) gives -3; a repeated loanAppId key leaves the
                    // mask at -3 and keeps the last value.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 means every defaulted parameter was read; otherwise the synthetic defaults constructor fills the rest
        if (mask == -3) {
            return CreateApplicationResponse(customerIdentified, loanAppId)
        } else {
            // The signature is the two properties, then the int mask and the marker parameter that
            // Kotlin adds to a constructor with default arguments. Example: the body
            // {"customerIdentified":true} leaves the mask at -1, so bit 1 is set and loanAppId
            // takes its default, null.
            val constructor = this.constructorRef ?: CreateApplicationResponse::class.java.getDeclaredConstructor(java.lang.Boolean::class.java, Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker slot.
            return constructor.newInstance(customerIdentified, loanAppId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateApplicationResponse?) {
        if (value_ == null) {
            // To write a null value, the adapter must be wrapped by nullSafe(), which handles null
            // before this method is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("customerIdentified")
            // Null properties are written as JSON null or dropped, depending on the writer's
            // serializeNulls setting.
            this.booleanAdapter.toJson(writer, value_.customerIdentified)
            writer.name("loanAppId")
            this.nullableIntAdapter.toJson(writer, value_.loanAppId)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 47 matches the length of the appended text: 21 + 25 + 1 characters.
        val sb = StringBuilder(47)
        return sb.append("GeneratedJsonAdapter(CreateApplicationResponse)").toString()
    }
}
