/*
 * Reads and writes Credit as a flat JSON object of thirteen keys through Moshi. fromJson collects
 * each recognised key into a local variable in whatever order the keys arrive, then builds Credit
 * after the object closes, so a missing key becomes null. toJson emits all thirteen keys in the
 * options order, using delegate adapters for strings, the nested Documents and the duration
 * number.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CreditJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Credit>() {
    /**
     * Each name's position is the index selectName returns, so reordering or inserting a name
     * means renumbering the when branches in fromJson. For example, type is 12.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount",
            "contract_number",
            "documents",
            "duration",
            "monthly_payment",
            "offer_id",
            "partner",
            "partner_status",
            "payment_type",
            "product_code",
            "redirect_url",
            "reference_id",
            "type"
        )

    /**
     * This one nullable adapter serves all eleven string properties, both when reading and when
     * writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "amount")

    private val nullableDocumentsAdapter: JsonAdapter<Documents?> =
        moshi.adapter(
            Documents::class.java,
            emptySet(),
            "documents"
        )

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null for duration yields a null
     * Int instead of failing as a primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "duration")

    override fun fromJson(reader: JsonReader): Credit {
        reader.beginObject()
        var amount: String? = null
        var contractNumber: String? = null
        var documents: Documents? = null
        var duration: Int? = null
        var monthlyPayment: String? = null
        var offerId: String? = null
        var partner: String? = null
        var partnerStatus: String? = null
        var paymentType: String? = null
        var productCode: String? = null
        var redirectUrl: String? = null
        var referenceId: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            // -1 marks a key that is not in options, and its name and value are skipped so extra
            // fields are ignored. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = stringAdapter.fromJson(reader)
                1 -> contractNumber = stringAdapter.fromJson(reader)
                2 -> documents = nullableDocumentsAdapter.fromJson(reader)
                // duration is the only numeric field. A non-integer value such as 3.5 makes the
                // Int adapter throw, which aborts decoding of the whole Credit.
                3 -> duration = nullableIntAdapter.fromJson(reader)
                4 -> monthlyPayment = stringAdapter.fromJson(reader)
                5 -> offerId = stringAdapter.fromJson(reader)
                6 -> partner = stringAdapter.fromJson(reader)
                7 -> partnerStatus = stringAdapter.fromJson(reader)
                8 -> paymentType = stringAdapter.fromJson(reader)
                9 -> productCode = stringAdapter.fromJson(reader)
                10 -> redirectUrl = stringAdapter.fromJson(reader)
                11 -> referenceId = stringAdapter.fromJson(reader)
                12 -> type = stringAdapter.fromJson(reader)
            }
        }
        // endObject must follow the loop so this object is fully consumed before any enclosing
        // reader continues.
        reader.endObject()
        return Credit(
            amount = amount,
            contractNumber = contractNumber,
            documents = documents,
            duration = duration,
            monthlyPayment = monthlyPayment,
            offerId = offerId,
            partner = partner,
            partnerStatus = partnerStatus,
            paymentType = paymentType,
            productCode = productCode,
            redirectUrl = redirectUrl,
            referenceId = referenceId,
            type = type
        )
    }

    /**
     * A null Credit is rejected. A caller that needs nullable output must use the nullSafe wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value: Credit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null, so whether null pairs appear depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("contract_number")
        stringAdapter.toJson(writer, value.contractNumber)
        writer.name("documents")
        nullableDocumentsAdapter.toJson(writer, value.documents)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("monthly_payment")
        stringAdapter.toJson(writer, value.monthlyPayment)
        writer.name("offer_id")
        stringAdapter.toJson(writer, value.offerId)
        writer.name("partner")
        stringAdapter.toJson(writer, value.partner)
        writer.name("partner_status")
        stringAdapter.toJson(writer, value.partnerStatus)
        writer.name("payment_type")
        stringAdapter.toJson(writer, value.paymentType)
        writer.name("product_code")
        stringAdapter.toJson(writer, value.productCode)
        writer.name("redirect_url")
        stringAdapter.toJson(writer, value.redirectUrl)
        writer.name("reference_id")
        stringAdapter.toJson(writer, value.referenceId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Builds GeneratedJsonAdapter(Credit): 21 plus 6 plus 1 gives 28 characters, the capacity
     * passed to buildString.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Credit").append(')')
    }
}
