/*
 * Moshi adapter that turns a card JSON object into a Card and back, using fixed snake_case keys. A
 * key is matched to its field by its position in the options list. The boolean "sdk" is required,
 * while every string field may be absent or null. toJson writes all five keys in a fixed order and
 * rejects a null Card.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Card>() {
    /**
     * The order fixes the index that selectName returns: amount is 0 and card_id is 4, and the
     * when in fromJson depends on it.
     */
    private val options: Options = Options.of(
        "amount", "sdk", "failure_redirect_url",
        "success_redirect_url", "card_id")

    /**
     * One nullable adapter serves all four string fields, so an absent or null string simply stays
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "amount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "sdk")

    override fun fromJson(reader: JsonReader): Card {
        var amount: String? = null
        var sdk: Boolean? = null
        var failureRedirectUrl: String? = null
        var successRedirectUrl: String? = null
        var cardId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for sdk fails here, before the loop ends.
                1 -> sdk = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk", "sdk", reader)
                2 -> failureRedirectUrl = nullableStringAdapter.fromJson(reader)
                3 -> successRedirectUrl = nullableStringAdapter.fromJson(reader)
                4 -> cardId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A key outside options gives -1, and both its name and its value are skipped,
                    // so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves sdk null, and this throws; a present sdk cannot reach
        // this point as null.
        if (sdk == null) {
            throw Util.missingProperty("sdk", "sdk", reader)
        }

        return Card(
            amount = amount,
            sdk = sdk,
            failureRedirectUrl = failureRedirectUrl,
            successRedirectUrl = successRedirectUrl,
            cardId = cardId
        )
    }

    override fun toJson(writer: JsonWriter, value: Card?) {
        // A null Card is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Null strings are still passed on with their key, and the writer decides whether they are
        // emitted.
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value.amount)

        writer.name("sdk")
        booleanAdapter.toJson(writer, value.sdk)

        writer.name("failure_redirect_url")
        nullableStringAdapter.toJson(writer, value.failureRedirectUrl)

        writer.name("success_redirect_url")
        nullableStringAdapter.toJson(writer, value.successRedirectUrl)

        writer.name("card_id")
        nullableStringAdapter.toJson(writer, value.cardId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Card)"
}
