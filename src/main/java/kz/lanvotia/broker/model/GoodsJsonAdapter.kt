/*
 * Converts Goods to and from a JSON object with sku, quantity, price and amount, where every field
 * is required. Construction fetches a String, an Int and a Long adapter from Moshi, and quantity
 * and price share the Int adapter. fromJson checks presence in two stages. A key whose value reads
 * as null fails at once inside the loop, and a key that never appears fails after endObject, so
 * the error shows which case occurred. toJson writes the four keys in key-table order.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class GoodsJsonAdapter(moshi: Moshi) : JsonAdapter<Goods>() {
    val options: JsonReader.Options

    val stringAdapter: JsonAdapter<String>

    /**
     * Shared by quantity and price.
     */
    val intAdapter: JsonAdapter<Int>

    val longAdapter: JsonAdapter<Long>

    init {
        val types = JsonReader.Options.of("sku", "quantity", "price", "amount")
        options = types

        var type : Type = String::class.java

        var emptySet : Set<Annotation> = setOf()

        var fieldName : String = "sku"

        val adapter = moshi.adapter<String>(type, emptySet, fieldName)
        stringAdapter = adapter

        // Int::class.java is the primitive int class, unlike the boxed Integer from javaObjectType
        // that the response adapters use.
        var type_ : Type = Int::class.java
        var emptySet_ : Set<Annotation> = setOf()
        var fieldName_ : String = "quantity"
        val adapter_ = moshi.adapter<Int>(type_, emptySet_, fieldName_)
        intAdapter = adapter_

        var type__ : Type = Long::class.java
        var emptySet__ : Set<Annotation> = setOf()
        var fieldName__ : String = "amount"
        val adapter__ = moshi.adapter<Long>(type__, emptySet__, fieldName__)
        longAdapter = adapter__
    }

    override fun fromJson(reader: JsonReader): Goods {
        reader.beginObject()
        var sku: String? = null
        var quantity: Int? = null
        var price: Int? = null
        var amount: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val adapter = stringAdapter
                    sku = adapter.fromJson(reader)
                    // An explicit null for a required field fails here, reported under both the
                    // property name and the JSON name, which are both sku.
                    if (sku == null) {
                        throw Util.unexpectedNull("sku", "sku", reader)
                    }
                }
                1 -> {
                    val adapter = intAdapter
                    quantity = adapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }
                2 -> {
                    val adapter = intAdapter
                    price = adapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                3 -> {
                    val adapter = longAdapter
                    amount = adapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Absent keys are caught only after the whole object is read; for example
        // {"sku":"A1","quantity":2,"price":5} passes the first three checks and throws for amount.
        if (sku == null) {
            throw Util.missingProperty("sku", "sku", reader)
        }
        if (quantity == null) {
            throw Util.missingProperty("quantity", "quantity", reader)
        }
        if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        }
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }

        // Every local is non-null by this point, so smart casts let the non-null constructor
        // accept them.
        var result = Goods(sku, quantity, price, amount)

        return result
    }

    override fun toJson(writer: JsonWriter, value_: Goods?) {
        // Null input is refused here; wrapping this adapter with nullSafe handles nulls before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("sku")
        val adapter = stringAdapter

        val objectCode = value_.sku

        adapter.toJson(writer, objectCode)
        writer.name("quantity")
        val adapter_ = intAdapter

        val objectCode_ = value_.quantity

        adapter_.toJson(writer, objectCode_)
        writer.name("price")
        val adapter__ = intAdapter

        val objectCode__ = value_.price

        adapter__.toJson(writer, objectCode__)
        writer.name("amount")
        val adapter___ = longAdapter

        val objectCode___ = value_.amount

        adapter___.toJson(writer, objectCode___)


        writer.endObject()
    }

    override fun toString(): String {
        // 27 is exact: 21 for the prefix, 5 for Goods and 1 for the parenthesis.
        val sb: StringBuilder = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(");sb.append("Goods");sb.append(')');val result : String = sb.toString()

        return result
    }
}
