/*
 * Converts WishListResponse to and from JSON with Moshi, mapping the JSON name favorites_count to
 * favoritesCount through a nullable Int adapter. fromJson records in a one-bit mask whether the
 * field appeared. If it did not appear, fromJson calls the cached synthetic default-argument
 * constructor so that the class default applies.
 */
package kz.lanvotia.common

import java.lang.reflect.Constructor

class WishListResponseJsonAdapter(moshi: com.squareup.moshi.Moshi): com.squareup.moshi.JsonAdapter<WishListResponse>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("favorites_count")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf<Annotation>(), "favoritesCount")

    @Volatile
    private var constructorRef: Constructor<WishListResponse>? = null
    override fun fromJson(reader: com.squareup.moshi.JsonReader): WishListResponse {
        var favoritesCount: Int? = null
        // Bit 0 starts set, meaning favoritesCount still needs its default. Reading the field
        // clears that bit and leaves 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    favoritesCount = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The field was read, so no default value is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return WishListResponse(
                favoritesCount = favoritesCount
            )
        }
        val localConstructor: Constructor<WishListResponse>? = constructorRef
        val constructorToUse =
            if (localConstructor == null) {
                // Takes the value, the mask and a marker passed as null. With mask -1, the
                // constructor ignores the passed null and uses the class default.
                val newConstructor = WishListResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = newConstructor
                newConstructor
            } else {
                localConstructor
            }
        return constructorToUse.newInstance(favoritesCount, mask0, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: WishListResponse?) {
        // Null values must go through a nullSafe wrapper, because this adapter only writes
        // objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favorites_count")
        // favorites_count is written even when the count is null.
        intAdapter.toJson(writer, value_.favoritesCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("WishListResponse").append(')') }
}
