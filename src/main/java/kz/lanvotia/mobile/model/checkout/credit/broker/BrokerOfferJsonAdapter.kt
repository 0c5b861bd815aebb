/*
 * Converts BrokerOffer objects to and from JSON with Moshi. fromJson reads the object in one pass,
 * matching each key against a fixed option list and collecting ten nullable values. It then builds
 * the offer in one of two ways: through the ordinary constructor when "code" was present, or
 * through Kotlin's default-arguments constructor, found by reflection and cached in
 * constructorCache, when it was absent. toJson writes the same ten keys in option-list order and
 * takes the "code" value from bankCode. Both delegate adapters come from the Moshi instance passed
 * in, so adapters registered there decide how strings and integers are read and written.
 */
package kz.lanvotia.mobile.model.checkout.credit.broker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrokerOfferJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrokerOffer>() {
    /**
     * Order matters here: selectName returns the index into this list, so each position must match
     * its branch in fromJson's when. Inserting a key shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "contractNumber",
            "id",
            "loanAmount",
            "loanLength",
            "monthlyPayment",
            "productCode",
            "productType",
            "product",
            "description",
            "code",
        )

    /**
     * This single nullable String adapter serves all eight string keys, not only contractNumber.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "contractNumber",
        )

    /**
     * The boxed Int type lets a JSON null amount stay null instead of failing as a primitive int
     * would.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "loanAmount",
        )

    @Volatile private var constructorCache: Constructor<BrokerOffer>?
            = null


    override fun fromJson(reader: JsonReader): BrokerOffer {
        var contractNumber: String? = null
        var id: String? = null
        var loanAmount: Int? = null
        var loanLength: Int? = null
        var monthlyPayment: Int? = null
        var productCode: String? = null
        var productType: String? = null
        var product: String? = null
        var description: String? = null
        var code: String? = null
        // Bit 9 is cleared once "code" has been read; a set bit means the constructor default is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both its name and its value are
            // skipped and the loop continues at the next property. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(this.options)) {
                0, -> contractNumber = stringAdapter.fromJson(reader)
                1, -> id = stringAdapter.fromJson(reader)
                2, -> loanAmount = intAdapter.fromJson(reader)
                3, -> loanLength = intAdapter.fromJson(reader)
                4, -> monthlyPayment = intAdapter.fromJson(reader)
                5, -> productCode = stringAdapter.fromJson(reader)
                6, -> productType = stringAdapter.fromJson(reader)
                7, -> product = stringAdapter.fromJson(reader)
                8, -> description = stringAdapter.fromJson(reader)
                9, -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -513 is -1 with bit 9 (0x200) cleared, which means "code" was present and the plain
        // constructor can run. For example, JSON without "code" leaves mask0 at -1 and takes the
        // reflective branch.
        return if (mask0 == -513) {
            BrokerOffer(
                contractNumber = contractNumber,
                id = id,
                loanAmount = loanAmount,
                loanLength = loanLength,
                monthlyPayment = monthlyPayment,
                productCode = productCode,
                productType = productType,
                product = product,
                description = description,
                bankCode = code,
            )
        } else {
            // The parameter list mirrors the ten properties, followed by an int mask and the
            // marker type that Kotlin appends to its default-arguments constructor. Any change to
            // BrokerOffer's constructor signature needs the same change here, or the lookup fails.
            val localConstructor = this.constructorCache ?:
            BrokerOffer::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
            // Passing mask0 with bit 9 set makes the constructor compute bankCode's default
            // instead of using the null collected here. The final null fills the marker slot.
            localConstructor.newInstance(
                contractNumber,
                id,
                loanAmount,
                loanLength,
                monthlyPayment,
                productCode,
                productType,
                product,
                description,
                code,
                mask0,
                null
            )
        }
    }


    override fun toJson(
        writer: JsonWriter,
        value: BrokerOffer?
    ) {
        // A null value is rejected; positions that may hold null need the nullSafe() wrapper named
        // in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contractNumber")
        stringAdapter.toJson(writer, value.contractNumber)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("loanAmount")
        intAdapter.toJson(writer, value.loanAmount)
        writer.name("loanLength")
        intAdapter.toJson(writer, value.loanLength)
        writer.name("monthlyPayment")
        intAdapter.toJson(writer, value.monthlyPayment)
        writer.name("productCode")
        stringAdapter.toJson(writer, value.productCode)
        writer.name("productType")
        stringAdapter.toJson(writer, value.productType)
        writer.name("product")
        stringAdapter.toJson(writer, value.product)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        // It is written under "code" because fromJson reads that key into bankCode, so a round
        // trip keeps the field.
        writer.name("code")
        stringAdapter.toJson(writer, value.bankCode)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for
     * BrokerOffer and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("BrokerOffer")
        append(')')
    }

}
