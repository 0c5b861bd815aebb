/*
 * Reads and writes RecommendedStickerUI as a JSON object with the keys title, text_color and
 * background_color, sending all three through one nullable String adapter. While fromJson reads,
 * it clears one bit in a mask for each known key it meets. When all three keys appear, it calls
 * the plain constructor. Otherwise it calls the Kotlin defaults constructor through reflection, so
 * absent properties keep their declared defaults, and it caches that constructor for later calls.
 * toJson always writes all three keys.
 */
package kz.lanvotia.cart.recommendation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class RecommendedStickerUIJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendedStickerUI>() {
    /**
     * selectName returns indices 0, 1 and 2 in this order, and these match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "text_color", "background_color")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<RecommendedStickerUI>? = null

    override fun fromJson(reader: JsonReader): RecommendedStickerUI {
        var title: String? = null
        var textColor: String? = null
        var backgroundColor: String? = null

        // A cleared bit marks a property read from JSON; the rest take their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    textColor = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    backgroundColor = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so the reader stays on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning every key was present. For example, JSON
        // holding only title leaves the mask at -2, which takes the reflective path.
        if (mask == -8) {
            return RecommendedStickerUI(
                title = title,
                textColor = textColor,
                backgroundColor = backgroundColor,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = (constructorRef ?: RecommendedStickerUI::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).apply {constructorRef = this })
            // The mask tells the defaults constructor which arguments to replace with defaults,
            // and null fills its marker parameter.
            return localConstructor.newInstance(title, textColor, backgroundColor, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RecommendedStickerUI?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RecommendedStickerUI")
        append(')')
    }
}
