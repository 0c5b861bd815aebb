/*
 * Converts UpdateOrderStatusRequest to and from a JSON object with five string fields, all handled
 * by one nullable String adapter taken from Moshi. Reading matches each key against a prebuilt
 * options table and collects the values in local variables. The request is built only after the
 * object closes. Writing passes every key to the writer in a fixed order, whatever its value.
 */
package kz.lanvotia.mobile.model.checkout.credit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateOrderStatusRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateOrderStatusRequest>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the 0 to 4
     * branches in fromJson; for example, "partnerStatus" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "contractNumber",
            "loanLength",
            "partnerStatus",
            "productCode",
            "status")

    /**
     * A single adapter serves all five fields because each one is a String?; "contractNumber" is
     * just the field name passed with this lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "contractNumber")

    /**
     * A missing key leaves its variable null, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): UpdateOrderStatusRequest {
        reader.beginObject()
        var contractNumber: String? = null
        var loanLength: String? = null
        var partnerStatus: String? = null
        var productCode: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contractNumber = stringAdapter.fromJson(reader)
                1 -> loanLength = stringAdapter.fromJson(reader)
                2 -> partnerStatus = stringAdapter.fromJson(reader)
                3 -> productCode = stringAdapter.fromJson(reader)
                4 -> status = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next loop pass would read it where
                    // a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateOrderStatusRequest(
            contractNumber = contractNumber,
            loanLength = loanLength,
            partnerStatus = partnerStatus,
            productCode = productCode,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateOrderStatusRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contractNumber")
        stringAdapter.toJson(writer, value_.contractNumber)
        writer.name("loanLength")
        stringAdapter.toJson(writer, value_.loanLength)
        writer.name("partnerStatus")
        stringAdapter.toJson(writer, value_.partnerStatus)
        writer.name("productCode")
        stringAdapter.toJson(writer, value_.productCode)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact length of the label: 21 characters for
     * "GeneratedJsonAdapter(", 24 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UpdateOrderStatusRequest")
            .append(')')
    }
}
