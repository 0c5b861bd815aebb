/*
 * Reads and writes GiftCertificateResponse as a JSON object whose only known key, "certificates",
 * holds an array that certificatesAdapter decodes into GiftCertificateEntity values. Unknown keys
 * are skipped. Because the list is non-null, a null value and a missing key both throw, each with
 * its own error, while an empty array is accepted.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GiftCertificateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GiftCertificateResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("certificates")

    private val certificatesAdapter =
        moshi.adapter<List<GiftCertificateEntity>>(
            Types.newParameterizedType(
                List::class.java,
                GiftCertificateEntity::class.java,
            ),
            emptySet(),
            "certificates",
        )

    override fun fromJson(reader: JsonReader): GiftCertificateResponse {
        var certificates: List<GiftCertificateEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws unexpectedNull at once; if the key repeats, the last
                    // value wins.
                    certificates = certificatesAdapter.fromJson(reader)
                        ?: throw unexpectedNull("certificates", "certificates", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // certificates is still null here only when the key never appeared, which throws
        // missingProperty.
        return GiftCertificateResponse(
            certificates = certificates ?: throw missingProperty("certificates", "certificates", reader),
        )
    }

    /**
     * A null response throws instead of being written as JSON null; wrap with nullSafe() to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value: GiftCertificateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("certificates")
        certificatesAdapter.toJson(writer, value.certificates)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GiftCertificateResponse").append(')')
    }
}
