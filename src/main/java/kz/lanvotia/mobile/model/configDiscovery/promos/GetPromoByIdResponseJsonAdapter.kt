/*
 * Reads and writes GetPromoByIdResponse as a JSON object with the keys description, promotion_url
 * and title, all handled by one string adapter from the Moshi instance. fromJson clears one mask
 * bit for each key it sees and skips every other key, so this adapter fills no other field. When
 * all three keys appeared, it calls the constructor directly. Otherwise it reflectively calls the
 * defaults constructor, which is cached in constructorRef.
 */
package kz.lanvotia.mobile.model.configDiscovery.promos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GetPromoByIdResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetPromoByIdResponse>() {
    /**
     * The JSON name promotion_url differs from the property name promotionUrl. This list, not the
     * property name, decides which keys are matched.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "promotion_url", "title")

    /**
     * Shared by all three properties because each one is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<GetPromoByIdResponse>? = null

    override fun fromJson(reader: JsonReader): GetPromoByIdResponse {
        var description: String? = null
        var promotionUrl: String? = null
        var title: String? = null
        // Bits 1, 2 and 4 track description, promotion_url and title. Reading all three gives -1
        // and 7.inv() = -8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    promotionUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // For example, if only title is present the mask is -1 and 4.inv() = -5. The reflective
        // branch then runs, and the other two properties take their default null.
        if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetPromoByIdResponse(
                    description = description,
                    promotionUrl = promotionUrl,
                    title = title
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetPromoByIdResponse> =
                    this.constructorRef ?:
                    GetPromoByIdResponse::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(
                    description,
                    promotionUrl,
                    title,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetPromoByIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("promotion_url")
        stringAdapter.toJson(writer, value_.promotionUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * The capacity 42 equals the length of the appended text.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(GetPromoByIdResponse)") }
}
