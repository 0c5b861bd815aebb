/*
 * Converts GetBannersResponse to and from a JSON object, reading only the banners key through a
 * list adapter built from the Moshi instance. No mask or reflection is needed because the
 * constructor has a single parameter without a default.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GetBannersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetBannersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banners")
    private val bannersAdapter: JsonAdapter<List<Banner>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Banner::class.java),
        emptySet(),
        "banners"
    )

    override fun fromJson(reader: JsonReader): GetBannersResponse {
        reader.beginObject()
        var banners: List<Banner>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A missing or null banners key leaves the list null, and every other key is
                // skipped whatever it holds.
                0 -> banners = bannersAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        return GetBannersResponse(banners)
    }

    override fun toJson(writer: JsonWriter, value_: GetBannersResponse?) {
        var value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("banners")
        // Only banners is written, so nothing else held by the response appears in the output.
        bannersAdapter.toJson(writer, value.banners)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(GetBannersResponse)") }
    }
}
