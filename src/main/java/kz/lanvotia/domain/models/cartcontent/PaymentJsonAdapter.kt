/*
 * Converts Payment to and from a JSON object with nine keys, handing each field to a Moshi adapter
 * for its type, built once in the constructor. Reading fills local variables and tracks in a bit
 * mask which keys appeared. If every key was present it calls the plain constructor; otherwise it
 * calls a reflected defaults constructor that substitutes the declared defaults for the absent
 * keys. Writing emits all nine keys in a fixed order. spentBonuses sits outside the constructor,
 * so it is neither read nor written here.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.domain.models.order.Action

class PaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payment>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "card",
            "credit",
            "currency",
            "prepayment",
            "type",
            "actions",
            "broker_promotions",
            "down_payment",
            "wallet",
        )

    private val cardAdapter: JsonAdapter<Card?> =
        moshi.adapter(
            Card::class.java,
            emptySet(),
            "card",
        )

    private val creditAdapter: JsonAdapter<Credit?> =
        moshi.adapter(
            Credit::class.java,
            emptySet(),
            "credit",
        )

    /**
     * One adapter serves all four string fields (currency, prepayment, type and down_payment),
     * whatever name is passed when it is built.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "currency",
        )

    private val actionsAdapter: JsonAdapter<List<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Action::class.java),
            emptySet(),
            "actions",
        )

    private val brokerPromotionsAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "brokerPromotions",
        )

    private val walletAdapter: JsonAdapter<WalletRequest?> =
        moshi.adapter(
            WalletRequest::class.java,
            emptySet(),
            "wallet",
        )

    /**
     * Cached after the first lookup so the reflective search runs once per adapter; volatile so a
     * value set on one thread is seen by others.
     */
    @Volatile
    private var paymentConstructor: Constructor<Payment>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Payment)"

    override fun fromJson(reader: JsonReader): Payment {
        reader.beginObject()
        var cardValue: Card? = null
        var creditValue: Credit? = null
        var currencyValue: String? = null
        var prepaymentValue: String? = null
        var typeValue: String? = null
        var actionsValue: List<Action>? = null
        var brokerPromotionsValue: Boolean? = null
        var downPaymentValue: String? = null
        var walletValue: WalletRequest? = null
        // Starts with all bits set; each key found clears its own bit (card is 1, credit 2, and so
        // on up to wallet 256).
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardValue = cardAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    creditValue = creditAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    currencyValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    prepaymentValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    typeValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    actionsValue = actionsAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    brokerPromotionsValue = brokerPromotionsAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    downPaymentValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    walletValue = walletAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                -1 -> {
                    // Names not in options give -1 and are skipped with their values, so unknown
                    // keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all nine low bits from -1 gives -512, meaning every key was present and no
        // default is needed.
        if (mask0 == -512) {
            return Payment(cardValue, creditValue, currencyValue, prepaymentValue, typeValue, actionsValue, brokerPromotionsValue, downPaymentValue, walletValue)
        } else {
            // For example, an object with only card and type leaves mask0 at -1 minus 1 and 16,
            // which is -18; the bits still set tell the defaults constructor which arguments to
            // replace with their defaults.
            val localConstructor =
                paymentConstructor ?:
                    Payment::class.java.getDeclaredConstructor(
                        Card::class.java,
                        Credit::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        WalletRequest::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        paymentConstructor = it
                    }
            // The mask goes in the int slot, and null fills the marker slot that the defaults
            // constructor requires.
            return localConstructor.newInstance(cardValue, creditValue, currencyValue, prepaymentValue, typeValue, actionsValue, brokerPromotionsValue, downPaymentValue, walletValue, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Payment?,
    ) {
        // A null Payment is rejected rather than written; callers that need to write null must
        // wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card")
        cardAdapter.toJson(writer, value.card)
        writer.name("credit")
        creditAdapter.toJson(writer, value.credit)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("prepayment")
        stringAdapter.toJson(writer, value.prepayment)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("broker_promotions")
        brokerPromotionsAdapter.toJson(writer, value.brokerPromotions)
        writer.name("down_payment")
        stringAdapter.toJson(writer, value.downPayment)
        writer.name("wallet")
        walletAdapter.toJson(writer, value.wallet)
        writer.endObject()
    }
}
