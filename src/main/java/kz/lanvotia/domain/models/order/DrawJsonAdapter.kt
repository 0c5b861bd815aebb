/*
 * Reads and writes Draw as a JSON object with four string keys. fromJson records in a bit mask
 * which keys it actually saw. When all four appear it calls the primary constructor; otherwise it
 * uses reflection to call Draw's defaults-aware constructor, caching it in a volatile field, so
 * absent properties take Draw's declared defaults.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DrawJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Draw>() {
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Draw)")
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("promotion_id", "status", "order_id", "cms_block_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "promotionId",
    )

    /**
     * Filled on first use of the reflection path; a race between threads only causes a repeated
     * lookup of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Draw>? = null

    override fun toJson(writer: JsonWriter, value: Draw?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotion_id")
        stringAdapter.toJson(writer, value.promotionId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("cms_block_url")
        stringAdapter.toJson(writer, value.cmsBlockUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Draw {
        var promotionId: String? = null
        var status: String? = null
        var orderId: String? = null
        var cmsBlockUrl: String? = null
        // All bits start set, and each key read clears its own bit, so a bit still set means that
        // parameter should take its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    promotionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    orderId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    cmsBlockUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, so every key was present and no defaults
        // are needed.
        if (mask0 == 0xfffffff0.toInt()) {
            return Draw(
                promotionId = promotionId,
                status = status,
                orderId = orderId,
                cmsBlockUrl = cmsBlockUrl,
            )
        }
        // The parameters are the four strings, the mask and a marker argument, matching Kotlin's
        // constructor for default arguments, and null is passed for the marker. Example: with only
        // status present the mask is 0xfffffffd, so bits 0, 2 and 3 stay set and promotionId,
        // orderId and cmsBlockUrl take their defaults.
        val localConstructor: Constructor<Draw> = this.constructorRef ?: Draw::class.java.getDeclaredConstructor(
            String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            promotionId,
            status,
            orderId,
            cmsBlockUrl,
            mask0,
            null,
        )
    }
}
