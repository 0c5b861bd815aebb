/*
 * Converts a Payment.Credit to and from JSON with Moshi, reading thirteen keys into nullable
 * locals and building the object after the closing brace. Twelve of the keys clear their own bit
 * in mask0 when they appear, so the mask records which defaulted parameters were seen. If all
 * twelve appeared, the direct constructor runs; otherwise a reflected constructor that takes the
 * mask is used and cached in constructorRef. redirect_url is the only key that must be present and
 * non-null, and it is checked on both paths. Most string fields share amountAdapter.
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
import kz.lanvotia.mobile.model.checkout.order.Payment.Credit.Document

class Payment_CreditJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payment.Credit>() {
    /**
     * Each name's index is both its when branch in fromJson and the mask0 bit it clears, which
     * here also matches the constructor parameter position, so inserting a name shifts all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions",
            "amount",
            "documents",
            "duration",
            "partner",
            "payment_type",
            "product_code",
            "type",
            "redirect_url",
            "contract_number",
            "partner_status",
            "reference_id",
            "offer_id")

    private val actionsAdapter: JsonAdapter<List<Action>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Action::class.java),
                    emptySet(), "actions")

    private val amountAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "amount")

    private val documentsAdapter: JsonAdapter<Document> = moshi.adapter(Document::class.java,
            emptySet(), "documents")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null duration is stored as null
     * instead of being rejected.
     */
    private val durationAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "duration")

    /**
     * Its result is the only string value that fromJson rejects when it is null.
     */
    private val redirectUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "redirectUrl")

    @Volatile
    private var constructorRef: Constructor<Payment.Credit>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Payment.Credit").append(')')
    }

    override fun fromJson(reader: JsonReader): Payment.Credit {
        var actions: List<Action>? = null
        var amount: String? = null
        var documents: Document? = null
        var duration: Int? = null
        var partner: String? = null
        var paymentType: String? = null
        var productCode: String? = null
        var type: String? = null
        var redirectUrl: String? = null
        var contractNumber: String? = null
        var partnerStatus: String? = null
        var referenceId: String? = null
        var offerId: String? = null
        // Starts with all 32 bits set; each present defaulted key clears one of bits 0-7 or 9-12,
        // and every other bit stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actions = actionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    amount = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    documents = documentsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    duration = durationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    partner = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    paymentType = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    productCode = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    type = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // This branch clears no mask bit, and a JSON null here fails immediately through
                // unexpectedNull.
                8 -> redirectUrl = redirectUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "redirectUrl", "redirect_url", reader)
                9 -> {
                    contractNumber = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    partnerStatus = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    referenceId = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    offerId = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // redirect_url has no default, so its bit is never cleared
        if (mask0 == 0xffffe100.toInt()) {
            // An absent redirect_url is still reported here as missingProperty, since the mask
            // check does not cover it.
            return Payment.Credit(
                    actions = actions,
                    amount = amount,
                    documents = documents,
                    duration = duration,
                    partner = partner,
                    paymentType = paymentType,
                    productCode = productCode,
                    type = type,
                    redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl",
                            "redirect_url", reader),
                    contractNumber = contractNumber,
                    partnerStatus = partnerStatus,
                    referenceId = referenceId,
                    offerId = offerId)
        } else {
            // Some defaulted fields were absent: use the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Payment.Credit> = this.constructorRef ?:
            Payment.Credit::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Document::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments must follow the reflected parameter types in order, ending with mask0 and
            // a null marker. The absence check on redirectUrl runs before the call, so a missing
            // value never reaches the constructor.
            val result = localConstructor.newInstance(
                    actions,
                    amount,
                    documents,
                    duration,
                    partner,
                    paymentType,
                    productCode,
                    type,
                    redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirect_url", reader),
                    contractNumber,
                    partnerStatus,
                    referenceId,
                    offerId,
                    mask0,
                    null)
            return result
        }
    }

    /**
     * Writes every key in options order, each through the same adapter that fromJson reads it
     * with.
     */
    override fun toJson(writer: JsonWriter, value: Payment.Credit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("documents")
        documentsAdapter.toJson(writer, value.documents)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("partner")
        amountAdapter.toJson(writer, value.partner)
        writer.name("payment_type")
        amountAdapter.toJson(writer, value.paymentType)
        writer.name("product_code")
        amountAdapter.toJson(writer, value.productCode)
        writer.name("type")
        amountAdapter.toJson(writer, value.type)
        writer.name("redirect_url")
        redirectUrlAdapter.toJson(writer, value.redirectUrl)
        writer.name("contract_number")
        amountAdapter.toJson(writer, value.contractNumber)
        writer.name("partner_status")
        amountAdapter.toJson(writer, value.partnerStatus)
        writer.name("reference_id")
        amountAdapter.toJson(writer, value.referenceId)
        writer.name("offer_id")
        amountAdapter.toJson(writer, value.offerId)
        writer.endObject()
    }
}
