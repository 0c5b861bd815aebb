/*
 * Reads and writes ServicesAddressLocal as a JSON object keyed "address", "skus" and "time". Each
 * key uses its own adapter from the Moshi instance: AddressLocal for address, List<String> for
 * skus and String for time. fromJson starts every property at null and fills it only when its key
 * appears, so a missing key yields null rather than an error.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ServicesAddressLocalJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServicesAddressLocal>() {
    val options: JsonReader.Options = JsonReader.Options.of("address", "skus", "time")
    val addressLocalAdapter: JsonAdapter<AddressLocal?> = moshi.adapter(AddressLocal::class.java,
            emptySet(), "address")

    /**
     * Built as a parameterized type so that each array element is read as a String.
     */
    val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,String::class.java), emptySet(), "skus")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "time")

    override fun toString(): String = "GeneratedJsonAdapter(ServicesAddressLocal)"

    override fun fromJson(reader: JsonReader): ServicesAddressLocal {
        var address: AddressLocal? = null
        var skus: List<String>? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow options: {"address": …, "extra": 1} sets address through index 0 and
            // sends "extra" through the -1 branch.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = addressLocalAdapter.fromJson(reader)
                1 -> skus = listOfStringAdapter.fromJson(reader)
                2 -> time = stringAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        return ServicesAddressLocal(address, skus, time)
    }

    override fun toJson(writer: JsonWriter, value_: ServicesAddressLocal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("address")
        addressLocalAdapter.toJson(writer, value_.address)
        writer.name("skus")
        listOfStringAdapter.toJson(writer, value_.skus)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
