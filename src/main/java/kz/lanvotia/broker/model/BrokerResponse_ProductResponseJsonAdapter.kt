/*
 * Converts ProductResponse to and from a JSON object with four string keys (id, code, partner_code
 * and name) plus a numeric monthly_amount. One String adapter covers all four strings and a boxed
 * Double adapter covers the amount, and both come from Moshi in the constructor. fromJson collects
 * each recognised key into a nullable local, skips the rest and builds the object once endObject
 * succeeds. toJson writes the five keys back in key-table order, mapping partnerCode and
 * monthlyAmount to their snake_case names.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class BrokerResponse_ProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrokerResponse.ProductResponse>() {
    /**
     * Positions 0 to 4 here are the branch numbers in fromJson, so reordering this list without
     * the branches would put values into the wrong fields.
     */
    val options: JsonReader.Options

    val stringAdapter: JsonAdapter<String>

    val doubleAdapter: JsonAdapter<Double>

    init {
        val types = JsonReader.Options.of("id", "code", "partner_code", "name", "monthly_amount")
        options = types

        var type : Type = String::class.java

        var emptySet : Set<Annotation> = setOf()

        var fieldName : String = "id"

        val adapter = moshi.adapter<String>(type, emptySet, fieldName)
        stringAdapter = adapter

        var type_ : Type = Double::class.javaObjectType

        var emptySet_ : Set<Annotation> = setOf()

        // The lookup is labelled with the Kotlin property name, while the JSON key stays
        // monthly_amount.
        var fieldName_ : String = "monthlyAmount"

        val adapter_ = moshi.adapter<Double>(type_, emptySet_, fieldName_)
        doubleAdapter = adapter_
    }

    override fun fromJson(reader: JsonReader): BrokerResponse.ProductResponse {
        reader.beginObject()
        var id: String? = null
        var code: String? = null
        var partner_code: String? = null
        var name: String? = null
        var monthlyAmount: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val adapter = stringAdapter
                    id = adapter.fromJson(reader)
                }
                1 -> {
                    val adapter = stringAdapter
                    code = adapter.fromJson(reader)
                }
                2 -> {
                    val adapter = stringAdapter
                    partner_code = adapter.fromJson(reader)
                }
                3 -> {
                    val adapter = stringAdapter
                    name = adapter.fromJson(reader)
                }
                4 -> {
                    val adapter = doubleAdapter
                    monthlyAmount = adapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Fields whose keys never appeared stay null; for {"id":"7","monthly_amount":1.5} only id
        // and monthlyAmount are set.
        var result = BrokerResponse.ProductResponse(id, code, partner_code, name, monthlyAmount)

        return result
    }

    override fun toJson(writer: JsonWriter, value_: BrokerResponse.ProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        val adapter = stringAdapter

        val objectCode = value_.id

        adapter.toJson(writer, objectCode)
        writer.name("code")
        val adapter_ = stringAdapter

        val objectCode_ = value_.code

        adapter_.toJson(writer, objectCode_)
        writer.name("partner_code")
        val adapter__ = stringAdapter

        val objectCode__ = value_.partnerCode

        adapter__.toJson(writer, objectCode__)
        writer.name("name")
        val adapter___ = stringAdapter

        val objectCode___ = value_.name

        adapter___.toJson(writer, objectCode___)
        writer.name("monthly_amount")
        val adapter____ = doubleAdapter

        val objectCode____ = value_.monthlyAmount

        adapter____.toJson(writer, objectCode____)


        writer.endObject()
    }

    override fun toString(): String {
        // 52 is exact: 21 for the prefix, 30 for the type name and 1 for the parenthesis.
        val sb: StringBuilder = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(");sb.append("BrokerResponse.ProductResponse");sb.append(')');val result : String = sb.toString()

        return result
    }
}
