/*
 * Converts GetActiveCitiesResponse to and from JSON with Moshi, handing each field to its own
 * delegate adapter. While reading, the mask records whether the "isSuccessful" key appeared. If it
 * did, the response is built with its regular constructor. If it did not, a default-filling
 * constructor is looked up once, cached in constructorRef, and used so that isSuccessful takes its
 * declared default. Writing always emits both keys in a fixed order.
 */
package kz.lanvotia.mobile.feature.city.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetActiveCitiesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetActiveCitiesResponse>() {
    /**
     * The order of names fixes the indexes that selectName returns: 0 for "cities" and 1 for
     * "isSuccessful", which the when branches in fromJson rely on.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "cities",
            "isSuccessful",
        )

    val citiesAdapter: JsonAdapter<List<CityResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CityResponse::class.java),
        emptySet(),
        "cities",
    )

    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isSuccessful",
    )

    /**
     * Volatile lets other threads see a constructor once it is cached; threads racing on the first
     * call may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<GetActiveCitiesResponse>? = null

    override fun fromJson(reader: JsonReader): GetActiveCitiesResponse {
        var citiesValue: List<CityResponse>? = null
        var isSuccessfulValue: Boolean? = null
        // Starts with every bit set; a bit still set at the end marks that parameter for its
        // default value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for cities throws here, while a missing key fails only
                    // after the loop.
                    citiesValue = citiesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cities", "cities", reader)
                }
                1 -> {
                    isSuccessfulValue = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 1: -1 and 0xfffffffd gives -3, even when the value read is null.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed so the loop can move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -3 means isSuccessful was present, so no default is needed.
        if (mask == -3) {
            val cities = citiesValue ?: throw Util.missingProperty("cities", "cities", reader)
            return GetActiveCitiesResponse(
                cities = cities,
                isSuccessful = isSuccessfulValue,
            )
        } else {
            // Parameters whose mask bit is still set get their default values from the synthetic constructor.
            @Suppress("UNCHECKED_CAST")
            val ctor = constructorRef ?: GetActiveCitiesResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The mask tells this constructor which arguments to replace with defaults; the
            // trailing null fills the marker slot.
            return ctor.newInstance(
                citiesValue ?: throw Util.missingProperty("cities", "cities", reader),
                isSuccessfulValue,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetActiveCitiesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cities")
        // Both keys are written even when isSuccessful is null.
        citiesAdapter.toJson(writer, value.cities)
        writer.name("isSuccessful")
        nullableBooleanAdapter.toJson(writer, value.isSuccessful)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(capacity = 45) {
            append("GeneratedJsonAdapter(")
            append("GetActiveCitiesResponse")
            append(')')
        }
    }
}
