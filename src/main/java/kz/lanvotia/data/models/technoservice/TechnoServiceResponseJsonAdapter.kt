/*
 * Converts TechnoServiceResponse to and from a JSON object with the keys category, guaranties,
 * demonstration and base_description. Three nested adapters are built once from the given Moshi
 * and reused on every call. fromJson matches each key against a prepared name table and hands its
 * value to the matching adapter, while toJson writes all four keys in a fixed order.
 */
package kz.lanvotia.data.models.technoservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TechnoServiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TechnoServiceResponse>() {

    /**
     * The position of each key here is the number that selectName returns, so it must match the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "guaranties",
        "demonstration",
        "base_description"
    )

    /**
     * A single String adapter serves both category and base_description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "category"
    )

    private val guarantiesAdapter: JsonAdapter<List<GuarantyResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GuarantyResponse::class.java),
        emptySet(),
        "guaranties"
    )

    private val demonstrationAdapter: JsonAdapter<TechnoServiceDemonstrationResponse> =
        moshi.adapter(
            TechnoServiceDemonstrationResponse::class.java,
            emptySet(),
            "demonstration"
        )

    override fun fromJson(reader: JsonReader): TechnoServiceResponse {
        // These stay null for any key missing from the input, and TechnoServiceResponse receives
        // them as they are.
        var category: String? = null
        var guaranties: List<GuarantyResponse>? = null
        var demonstration: TechnoServiceDemonstrationResponse? = null
        var baseDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 to 3 for a known key and -1 for any other. If a key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> category = stringAdapter.fromJson(reader)
                1 -> guaranties = guarantiesAdapter.fromJson(reader)
                2 -> demonstration = demonstrationAdapter.fromJson(reader)
                3 -> baseDescription = stringAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name and its whole value are skipped, so
                    // {"category":"x","foo":1} yields category "x" with the other fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TechnoServiceResponse(
            category = category,
            guaranties = guaranties,
            demonstration = demonstration,
            baseDescription = baseDescription
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TechnoServiceResponse?
    ) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // All four keys are always written, and each value, null or not, goes to its adapter.
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("guaranties")
        guarantiesAdapter.toJson(writer, value.guaranties)
        writer.name("demonstration")
        demonstrationAdapter.toJson(writer, value.demonstration)
        writer.name("base_description")
        stringAdapter.toJson(writer, value.baseDescription)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TechnoServiceResponse)"
}
