/*
 * Converts GetServicePointsResponse to and from JSON with Moshi. It reads the "service_points"
 * array through a List<ServicePoints> adapter taken from the supplied Moshi, and "isSuccessful"
 * through a boxed Boolean adapter. fromJson records in a bit mask whether the defaulted
 * isSuccessful property appeared. If it did, fromJson calls the plain constructor; otherwise it
 * uses Kotlin's default-arguments constructor, found by reflection and cached in a volatile field.
 * toJson writes the two properties in the same order as the options.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetServicePointsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetServicePointsResponse>() {
    /**
     * selectName returns 0 for "service_points" and 1 for "isSuccessful", and the when in fromJson
     * dispatches on those indices, so reordering this list changes the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("service_points", "isSuccessful")
    private val servicePointsAdapter: JsonAdapter<List<ServicePoints>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServicePoints::class.java),
            emptySet(), "servicePoints")
    private val isSuccessfulAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccessful")

    @Volatile
    private var constructorRef: Constructor<GetServicePointsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetServicePointsResponse)"

    override fun fromJson(reader: JsonReader): GetServicePointsResponse {
        var servicePoints: List<ServicePoints>? = null
        var isSuccessful: Boolean? = null
        // Starts with all bits set; reading isSuccessful clears bit 1. Bit 0 is never cleared,
        // since servicePoints has no default to apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    servicePoints = servicePointsAdapter.fromJson(reader)
                    // An explicit JSON null for service_points fails here, so the non-null
                    // property never receives null.
                    if (servicePoints == null) throw Util.unexpectedNull("servicePoints", "service_points", reader)
                }
                1 -> { isSuccessful = isSuccessfulAdapter.fromJson(reader); mask0 = mask0 and 2.inv() }
            }
        }
        reader.endObject()
        // For example, with both keys present mask0 is -1 and 2.inv() = -3, so the plain
        // constructor runs.
        return if (mask0 == -3) {
            GetServicePointsResponse(
                servicePoints = servicePoints ?: throw Util.missingProperty("servicePoints", "service_points", reader),
                isSuccessful = isSuccessful
            )
        } else {
            // With isSuccessful absent, mask0 stays -1 and Kotlin applies the declared default;
            // later calls reuse the cached constructor.
            val c = constructorRef ?: GetServicePointsResponse::class.java.getDeclaredConstructor(
                List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            c.newInstance(
                servicePoints ?: throw Util.missingProperty("servicePoints", "service_points", reader),
                isSuccessful, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetServicePointsResponse?) {
        // This adapter cannot write null; callers must wrap it with nullSafe() for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service_points"); servicePointsAdapter.toJson(writer, value_.servicePoints)
        writer.name("isSuccessful"); isSuccessfulAdapter.toJson(writer, value_.isSuccessful)
        writer.endObject()
    }
}
