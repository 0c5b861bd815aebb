/*
 * Reads and writes Card as a JSON object. fromJson loops over the object's keys, turns each into
 * an options index and decodes the matching field with one shared nullable String adapter; unknown
 * keys are skipped. toJson writes the three keys in a fixed order through that same adapter.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class CardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Card>() {
    /**
     * Order matters here: selectName returns a name's position, so amount is 0,
     * failure_redirect_url is 1 and success_redirect_url is 2, matching the when branches below.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount",
            "failure_redirect_url",
            "success_redirect_url",
        )

    /**
     * One adapter serves all three fields because each is a nullable String.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "amount",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Card)"

    override fun fromJson(reader: JsonReader): Card {
        reader.beginObject()

        // Each field stays null unless its key appears; a repeated key keeps the last value read.
        var amount: String? = null
        var failureRedirectUrl: String? = null
        var successRedirectUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown field: skip both its name and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> amount = this.nullableStringAdapter.fromJson(reader)
                1 -> failureRedirectUrl = this.nullableStringAdapter.fromJson(reader)
                2 -> successRedirectUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return Card(
            amount = amount,
            failureRedirectUrl = failureRedirectUrl,
            successRedirectUrl = successRedirectUrl,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Card?,
    ) {
        // A null Card is refused here; nullable Card values need the nullSafe() wrapper named in
        // the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        this.nullableStringAdapter.toJson(writer, value.amount)
        writer.name("failure_redirect_url")
        this.nullableStringAdapter.toJson(writer, value.failureRedirectUrl)
        writer.name("success_redirect_url")
        this.nullableStringAdapter.toJson(writer, value.successRedirectUrl)
        writer.endObject()
    }
}
