/*
 * Converts LoansResponse to and from a JSON object with an integer months and a products list,
 * using the same key table and adapter setup as the installments adapter. Both adapters are
 * obtained from Moshi once in the constructor and reused on every call. Missing keys leave null
 * fields rather than failing, and unrecognised keys are dropped.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class BrokerResponse_LoansResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrokerResponse.LoansResponse>() {
    /**
     * Index 0 is months and index 1 is products, and the branches in fromJson's when rely on this
     * order.
     */
    val options: JsonReader.Options

    val intAdapter: JsonAdapter<Int>

    val productListAdapter: JsonAdapter<List<BrokerResponse.ProductResponse>>

    init {
        val types = JsonReader.Options.of("months", "products")
        options = types

        var type : Type = Int::class.javaObjectType

        var emptySet : Set<Annotation> = setOf()

        var fieldName : String = "months"

        val adapter = moshi.adapter<Int>(type, emptySet, fieldName)
        intAdapter = adapter

        var type_ : Type = Types.newParameterizedType(List::class.java, BrokerResponse.ProductResponse::class.java)

        var emptySet_ : Set<Annotation> = setOf()

        var fieldName_ : String = "products"

        // Each list element goes through whatever adapter the given Moshi resolves for
        // ProductResponse.
        val adapter_ = moshi.adapter<List<BrokerResponse.ProductResponse>>(type_, emptySet_, fieldName_)
        productListAdapter = adapter_
    }

    override fun fromJson(reader: JsonReader): BrokerResponse.LoansResponse {
        reader.beginObject()
        var months: Int? = null
        var products: List<BrokerResponse.ProductResponse>? = null

        // Duplicate keys are not rejected: each later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed because selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val adapter = intAdapter
                    months = adapter.fromJson(reader)
                }
                1 -> {
                    val adapter = productListAdapter
                    products = adapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        var result = BrokerResponse.LoansResponse(months, products)

        return result
    }

    override fun toJson(writer: JsonWriter, value_: BrokerResponse.LoansResponse?) {
        // Null input is rejected, because this adapter always writes an object and never a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("months")
        val adapter = intAdapter

        val objectCode = value_.months

        adapter.toJson(writer, objectCode)
        writer.name("products")
        val adapter_ = productListAdapter

        val objectCode_ = value_.products

        adapter_.toJson(writer, objectCode_)


        writer.endObject()
    }

    override fun toString(): String {
        // 50 is exact: 21 for the prefix, 28 for the type name and 1 for the parenthesis.
        val sb: StringBuilder = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(");sb.append("BrokerResponse.LoansResponse");sb.append(')');val result : String = sb.toString()

        return result
    }
}
