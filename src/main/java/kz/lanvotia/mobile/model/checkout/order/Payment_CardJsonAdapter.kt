/*
 * Converts a Payment.Card to and from JSON with Moshi, reading four keys into locals and then
 * choosing a constructor. mask0 starts with every bit set, and only the "actions" key clears a bit
 * (bit 1). The direct constructor is therefore used exactly when "actions" appeared. Otherwise, a
 * constructor that takes the mask is looked up by reflection, cached in constructorRef and given
 * the mask, so Kotlin supplies the declared default for actions. The three string fields share
 * amountAdapter and accept null.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.mobile.model.checkout.order.Payment.Action

class Payment_CardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payment.Card>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
            "actions",
            "failure_redirect_url",
            "success_redirect_url")

    private val amountAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "amount")

    private val actionsAdapter: JsonAdapter<List<Action>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Action::class.java),
                    emptySet(), "actions")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; two threads may
     * both look it up, and either stored result behaves the same.
     */
    @Volatile
    private var constructorRef: Constructor<Payment.Card>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Payment.Card").append(')')
    }

    override fun fromJson(reader: JsonReader): Payment.Card {
        var amount: String? = null
        var actions: List<Action>? = null
        var failureRedirectUrl: String? = null
        var successRedirectUrl: String? = null
        // A set bit marks a parameter whose value was not read and so is left to its default; -1
        // means none were read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> {
                    actions = actionsAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into 0xfffffffd, the value the check after the loop
                    // compares against.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> failureRedirectUrl = amountAdapter.fromJson(reader)
                3 -> successRedirectUrl = amountAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"amount":"100","actions":[]} leaves mask0 at 0xfffffffd and takes this branch,
        // while {"amount":"100"} leaves it at -1 and takes the reflective one.
        if (mask0 == 0xfffffffd.toInt()) {
            return Payment.Card(
                    amount = amount,
                    actions = actions,
                    failureRedirectUrl = failureRedirectUrl,
                    successRedirectUrl = successRedirectUrl)
        } else {
            // Some defaulted fields were absent: use the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Payment.Card> = this.constructorRef ?:
            Payment.Card::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    java.util.List::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 fills the Int slot and the trailing null fills the marker parameter that the
            // defaults constructor requires.
            val result = localConstructor.newInstance(amount, actions, failureRedirectUrl,
                    successRedirectUrl, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: Payment.Card?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("failure_redirect_url")
        amountAdapter.toJson(writer, value.failureRedirectUrl)
        writer.name("success_redirect_url")
        amountAdapter.toJson(writer, value.successRedirectUrl)
        writer.endObject()
    }
}
