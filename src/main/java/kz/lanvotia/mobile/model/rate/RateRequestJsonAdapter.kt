/*
 * Reads and writes RateRequest JSON and honours the default for platform when that key is absent.
 * fromJson uses a bit mask to track whether platform was seen. If it was not, the object is built
 * through Kotlin's synthetic default-arguments constructor, which is found by reflection once and
 * cached in constructorRef.
 */
package kz.lanvotia.mobile.model.rate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment", "platform", "stars")

    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "comment"
    )

    private val platformAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "platform"
    )

    private val starsAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "stars"
    )

    /**
     * Volatile so that a cached constructor is seen by all threads; a race only repeats the same
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RateRequest>? = null

    override fun fromJson(reader: JsonReader): RateRequest {
        var comment: String? = null
        var platform: String? = null
        var stars: Int? = null
        // Starts with every bit set. Bit 1 stands for platform, the second constructor parameter,
        // and is cleared once platform is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> comment = commentAdapter.fromJson(reader)
                1 -> {
                    platform = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    // -3 is all ones except bit 1, so this clears only the platform bit.
                    mask = mask and -3
                }
                2 -> stars = starsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask equals -3 only when platform was present, so the plain constructor can run and
        // platform cannot be null here. For {"stars":5} the mask stays -1 and the else branch
        // runs.
        if (mask == -3) {
            return RateRequest(
                comment = comment,
                platform = platform as String,
                stars = stars
            )
        } else {
            // The synthetic constructor takes the three parameters, an int mask and a
            // DefaultConstructorMarker. With bit 1 set, it substitutes the declared default for
            // the null platform passed in.
            val localConstructor = constructorRef
                ?: RateRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            return localConstructor.newInstance(comment, platform, stars, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RateRequest?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("platform")
        platformAdapter.toJson(writer, value.platform)
        writer.name("stars")
        starsAdapter.toJson(writer, value.stars)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(RateRequest)")
    }
}
