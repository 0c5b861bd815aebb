/*
 * Converts BrokerParticipantsResponse to and from a JSON object with keys code, name and
 * image_url, all three handled by one String adapter fetched from Moshi at construction. Reading
 * tolerates unknown and absent keys, while writing always emits all three keys in a fixed order.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class BrokerResponse_BrokerParticipantsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrokerResponse.BrokerParticipantsResponse>() {
    /**
     * Key table for selectName: a key's position here is the number matched in fromJson's when.
     */
    val options: JsonReader.Options

    val stringAdapter: JsonAdapter<String>

    init {
        val types = JsonReader.Options.of("code", "name", "image_url")
        options = types

        var type : Type = String::class.java

        var emptySet : Set<Annotation> = setOf()

        var fieldName : String = "code"

        // The single String adapter serves code, name and image_url alike, even though the lookup
        // is labelled with code only.
        val adapter = moshi.adapter<String>(type, emptySet, fieldName)
        stringAdapter = adapter
    }

    override fun fromJson(reader: JsonReader): BrokerResponse.BrokerParticipantsResponse {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var image_url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unrecognised name, so both the
                    // name and its value are skipped; a repeated known key simply overwrites, so
                    // its last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val adapter = stringAdapter
                    code = adapter.fromJson(reader)
                }
                1 -> {
                    val adapter = stringAdapter
                    name = adapter.fromJson(reader)
                }
                2 -> {
                    val adapter = stringAdapter
                    image_url = adapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Absent keys leave their field null, so {"code":"A"} yields a name and image_url of null.
        var result = BrokerResponse.BrokerParticipantsResponse(code, name, image_url)

        return result
    }

    override fun toJson(writer: JsonWriter, value_: BrokerResponse.BrokerParticipantsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("code")
        val adapter = stringAdapter

        val objectCode = value_.code

        adapter.toJson(writer, objectCode)
        writer.name("name")
        val adapter_ = stringAdapter

        val objectCode_ = value_.name

        adapter_.toJson(writer, objectCode_)
        writer.name("image_url")
        val adapter__ = stringAdapter

        val objectCode__ = value_.imageUrl

        adapter__.toJson(writer, objectCode__)


        writer.endObject()
    }

    override fun toString(): String {
        // 63 is the exact result length: 21 for the prefix, 41 for the type name and 1 for the
        // closing parenthesis.
        val sb: StringBuilder = StringBuilder(63)
        sb.append("GeneratedJsonAdapter(");sb.append("BrokerResponse.BrokerParticipantsResponse");sb.append(')');val result : String = sb.toString()

        return result
    }
}
