/*
 * Reads and writes CustomerLegal as a JSON object with five string keys. Every property is a
 * nullable String, so one delegate adapter serves all of them. fromJson collects keys in any order
 * into locals before building the object, and toJson emits the keys in options order.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CustomerLegalJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerLegal>() {
    
    /**
     * selectName returns indices 0 to 4 in this order, so reordering this list means changing the
     * when branches too.
     */
    val options: JsonReader.Options = JsonReader.Options.of("company_address", "company_bic", "company_bin", "company_iic", "company_name")
    
    val companyAddressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "companyAddress")
    
    
    /**
     * Missing keys stay null and a repeated key keeps its last value; {"company_bin":"1"} gives an
     * object with only companyBin set.
     */
    override fun fromJson(reader: JsonReader): CustomerLegal {
        var companyAddress: String? = null
        var companyBic: String? = null
        var companyBin: String? = null
        var companyIic: String? = null
        var companyName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> companyAddress = this.companyAddressAdapter.fromJson(reader)
                1 -> companyBic = this.companyAddressAdapter.fromJson(reader)
                2 -> companyBin = this.companyAddressAdapter.fromJson(reader)
                3 -> companyIic = this.companyAddressAdapter.fromJson(reader)
                4 -> companyName = this.companyAddressAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerLegal(companyAddress = companyAddress, companyBic = companyBic, companyBin = companyBin, companyIic = companyIic, companyName = companyName)
    }
    
    override fun toJson(writer: JsonWriter, value: CustomerLegal?) {
        // A null value throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("company_address")
        this.companyAddressAdapter.toJson(writer, value.companyAddress)
        writer.name("company_bic")
        this.companyAddressAdapter.toJson(writer, value.companyBic)
        writer.name("company_bin")
        this.companyAddressAdapter.toJson(writer, value.companyBin)
        writer.name("company_iic")
        this.companyAddressAdapter.toJson(writer, value.companyIic)
        writer.name("company_name")
        this.companyAddressAdapter.toJson(writer, value.companyName)
        writer.endObject()
    }
    
    override fun toString(): String {
    
        val str_class_type = "GeneratedJsonAdapter(CustomerLegal)"
        // Returns a fixed label naming the adapted class.
        val sb = StringBuilder(str_class_type.length).append(str_class_type)
        return sb.toString()
    }
}
