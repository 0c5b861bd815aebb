/*
 * Converts InstallmentsResponse to and from a JSON object holding an integer months and a products
 * list. Construction fetches a boxed Int adapter and a List<ProductResponse> adapter from Moshi,
 * and fromJson and toJson then reuse them on every call. The list adapter hands each element to
 * whatever adapter that Moshi instance resolves for ProductResponse. Unknown keys are skipped, and
 * absent ones leave their fields null.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class BrokerResponse_InstallmentsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrokerResponse.InstallmentsResponse>() {
    val options: JsonReader.Options

    val intAdapter: JsonAdapter<Int>

    val productListAdapter: JsonAdapter<List<BrokerResponse.ProductResponse>>

    init {
        val types = JsonReader.Options.of("months", "products")
        options = types

        // javaObjectType is the boxed Integer class, which fits the nullable months local that
        // fromJson fills.
        var type : Type = Int::class.javaObjectType

        var emptySet : Set<Annotation> = setOf()

        var fieldName : String = "months"

        val adapter = moshi.adapter<Int>(type, emptySet, fieldName)
        intAdapter = adapter

        // Builds the runtime type List<ProductResponse>, because a Kotlin generic type argument is
        // erased and cannot be passed as a plain class.
        var type_ : Type = Types.newParameterizedType(List::class.java, BrokerResponse.ProductResponse::class.java)

        var emptySet_ : Set<Annotation> = setOf()

        var fieldName_ : String = "products"

        val adapter_ = moshi.adapter<List<BrokerResponse.ProductResponse>>(type_, emptySet_, fieldName_)
        productListAdapter = adapter_
    }

    override fun fromJson(reader: JsonReader): BrokerResponse.InstallmentsResponse {
        reader.beginObject()
        var months: Int? = null
        var products: List<BrokerResponse.ProductResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName and skipValue
                    // together discard the whole pair.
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

        // Both fields may still be null here; for example {"months":12} gives products a value of
        // null.
        var result = BrokerResponse.InstallmentsResponse(months, products)

        return result
    }

    override fun toJson(writer: JsonWriter, value_: BrokerResponse.InstallmentsResponse?) {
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
        // 57 is exact: 21 prefix characters, 35 for the type name and 1 closing parenthesis.
        val sb: StringBuilder = StringBuilder(57)
        sb.append("GeneratedJsonAdapter(");sb.append("BrokerResponse.InstallmentsResponse");sb.append(')');val result : String = sb.toString()

        return result
    }
}
