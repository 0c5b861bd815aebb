/*
 * Converts Merchant to and from JSON for Moshi. fromJson matches each key against a fixed option
 * table, stores the value in one of six locals, and then builds the Merchant. toJson writes the
 * same six keys in the same order. Both directions share one String adapter taken from the Moshi
 * instance passed to the constructor.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [Merchant].
 */
class MerchantJsonAdapter(moshi: Moshi) : JsonAdapter<Merchant>() {

    /**
     * The index order here must match the when branches in fromJson; reordering a name without
     * updating its branch sends values to the wrong field.
     */
    private val options: JsonReader.Options = ({
	JsonReader.Options.of(
	    "city", 
	    "delegate_token", 
	    "first_name", 
	    "last_name", 
	    "merchant_id", 
	    "middle_name", 

	)
    })()

    /**
     * One String adapter serves all six fields, since every Merchant property is String?.
     */
    private val stringAdapter: JsonAdapter<String?> =
	moshi.adapter(String::class.java, emptySet(), "city")


    override fun fromJson(reader: JsonReader): Merchant {

        var city: String?  = null
        var delegate_token: String?  = null
        var first_name: String?  = null
        var last_name: String?  = null
        var merchant_id: String?  = null
        var middle_name: String?  = null

		reader.beginObject()

		while (reader.hasNext()) {

			// selectName returns the option index, or -1 for an unknown key; a repeated key
			// overwrites the earlier value, and a missing key leaves its field null.
			when (reader.selectName(options)) {

			0 ->

				city = stringAdapter.fromJson(reader)

			1 ->

				delegate_token = stringAdapter.fromJson(reader)

			2 ->

				first_name = stringAdapter.fromJson(reader)

			3 ->

				last_name = stringAdapter.fromJson(reader)

			4 ->

				merchant_id = stringAdapter.fromJson(reader)

			5 ->

				middle_name = stringAdapter.fromJson(reader)

			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			    }

		    }
		}

		reader.endObject()

        return Merchant(
	city = city, 
	delegateToken = delegate_token, 
	firstName = first_name, 
	lastName = last_name, 
	merchantId = merchant_id, 
	middleName = middle_name, 

        )
    }

    override fun toJson(writer: JsonWriter, value_: Merchant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("delegate_token")
        stringAdapter.toJson(writer, value_.delegateToken)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("merchant_id")
        stringAdapter.toJson(writer, value_.merchantId)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value_.middleName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Merchant"})"
    }
}
