/*
 * Reads and writes LockPromocodeResponse. The nested benefit goes to a BenefitResponse adapter
 * obtained from Moshi, so one pass over a response also parses its bonus, order, product and gift
 * card parts. A single integer adapter serves benefits_used, and a single string adapter serves
 * the three text keys.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class LockPromocodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LockPromocodeResponse>() {

    /**
     * benefit is index 0 and status is index 4, and the when branches below must follow this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("benefit", "benefits_used", "expires", "id", "status")
    private val benefitResponseAdapter: JsonAdapter<BenefitResponse?> =
        moshi.adapter(BenefitResponse::class.java, emptySet(), "benefitResponse")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "benefitsUsed")
    /**
     * One string adapter covers expires, id and status, so expires keeps its raw JSON text with no
     * date parsing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expires")


    override fun fromJson(reader: JsonReader): LockPromocodeResponse {
        var benefitResponse: BenefitResponse? = null
        var benefitsUsed: Int? = null
        var expires: String? = null
        var id: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The benefit adapter consumes the whole nested object, its own unknown keys
                // included, before this loop moves on.
                0 -> benefitResponse = this.benefitResponseAdapter.fromJson(reader)
                1 -> benefitsUsed = this.integerAdapter.fromJson(reader)
                2 -> expires = this.stringAdapter.fromJson(reader)
                3 -> id = this.stringAdapter.fromJson(reader)
                4 -> status = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LockPromocodeResponse(benefitResponse, benefitsUsed, expires, id, status)
    }

    override fun toJson(writer: JsonWriter, value_: LockPromocodeResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written, including null ones, subject to the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("benefit")
        this.benefitResponseAdapter.toJson(writer, value_.benefitResponse)
        writer.name("benefits_used")
        this.integerAdapter.toJson(writer, value_.benefitsUsed)
        writer.name("expires")
        this.stringAdapter.toJson(writer, value_.expires)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        @Suppress("UNCHECKED_CAST")
        return "GeneratedJsonAdapter(" + "LockPromocodeResponse" + ")"
    }
}
