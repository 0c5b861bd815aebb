/*
 * Converts BrokerOnlineOrder objects to and from JSON with Moshi, reading fields by name in any
 * order and writing them back in one fixed order. fromJson keeps each known field in a local. It
 * throws when a non-null field arrives as JSON null or a required field never arrives, and it
 * clears a bit in an int mask for each field whose constructor parameter has a default. When every
 * such field was seen, it calls the constructor directly. Otherwise it calls the synthetic
 * defaults constructor by reflection and passes the mask, so the absent parameters take their
 * defaults; that constructor is looked up once and kept in a volatile field shared across calls.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrokerOnlineOrderJsonAdapter(moshi: Moshi) : JsonAdapter<BrokerOnlineOrder>() {
    /**
     * The order of names matters: selectName returns the position of the matched name in this
     * list, and each branch in fromJson is keyed on that position, so inserting a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "channel",
        "systemCode", "platform", "cityId", "customer", "loanLength", "paymentPartners",
        "paymentMethod", "isDelivery", "address", "salesPlace", "productType", "redirectUrl",
        "verificationId", "verificationSmsCode", "verificationSmsDateTime", "goods", "promotion",
        "prePayment", "totalCost", "statements")

    /**
     * Shared by amount and loanLength, both non-null Int fields; the null checks after each read
     * in fromJson are what reject a JSON null.
     */
    private val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    /**
     * This one String adapter serves all eleven string fields, for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "channel")

    private val customerAdapter: JsonAdapter<BrokerOnlineOrder.Customer> =
        moshi.adapter(BrokerOnlineOrder.Customer::class.java, emptySet(), "customer")

    /**
     * The element type is kept through Types.newParameterizedType, so Moshi picks an adapter for
     * PaymentPartner elements instead of untyped values; goods and statements are built the same
     * way.
     */
    private val paymentPartnersAdapter:
            JsonAdapter<List<BrokerOnlineOrder.PaymentPartner>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BrokerOnlineOrder.PaymentPartner::class.java), emptySet(), "paymentPartners")

    private val isDeliveryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isDelivery")

    private val addressAdapter: JsonAdapter<BrokerOnlineOrder.Address> =
        moshi.adapter(BrokerOnlineOrder.Address::class.java, emptySet(), "address")

    private val goodsAdapter: JsonAdapter<List<BrokerOnlineOrder.Good>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BrokerOnlineOrder.Good::class.java), emptySet(), "goods")

    /**
     * Built from the boxed Boolean class so the adapter type allows null, unlike
     * isDeliveryAdapter; the promotion branch keeps whatever it reads, null included.
     */
    private val promotionAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "promotion")

    /**
     * Used for both prePayment and totalCost; neither branch checks for null, so a JSON null is
     * kept as null.
     */
    private val prePaymentAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "prePayment")

    private val statementsAdapter: JsonAdapter<List<BrokerOnlineOrder.Statements>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BrokerOnlineOrder.Statements::class.java), emptySet(), "statements")

    /**
     * Holds the reflective defaults constructor after its first lookup. It is volatile so that a
     * value stored by one thread is seen by others, and two threads racing only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorCache: Constructor<BrokerOnlineOrder>? = null

    /**
     * Names may come in any order; each value is kept in a local until endObject, after which the
     * object is built in one step.
     */
    override fun fromJson(reader: JsonReader): BrokerOnlineOrder {
        // Starts with every bit set, and each field with a default clears the bit at its
        // constructor position once read. For example, channel is parameter 1, so it clears 2 = 1
        // shl 1. A bit still set later tells the defaults constructor to use the default for that
        // parameter.
        var mask = -1
        var amount: Int? = null
        var channel: String? = null
        var systemCode: String? = null
        var platform: String? = null
        var cityId: String? = null
        var customer: BrokerOnlineOrder.Customer? = null
        // Starts at 0 rather than null so the reflective path can pass it to the primitive int
        // parameter even when the field is absent; its bit then stays set, so the default replaces
        // this 0.
        var loanLength: Int? = 0
        var paymentPartners: List<BrokerOnlineOrder.PaymentPartner>? = null
        var paymentMethod: String? = null
        var isDelivery: Boolean? = null
        var address: BrokerOnlineOrder.Address? = null
        var salesPlace: String? = null
        var productType: String? = null
        var redirectUrl: String? = null
        var verificationId: String? = null
        var verificationSmsCode: String? = null
        var verificationSmsDateTime: String? = null
        var goods: List<BrokerOnlineOrder.Good>? = null
        var promotion: Boolean? = null
        var prePayment: Int? = null
        var totalCost: Int? = null
        var statements: List<BrokerOnlineOrder.Statements>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a name not in options; the name and its whole value are skipped, so unknown
            // fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // amount has no default and so no mask bit: a JSON null throws here, and absence
                // is caught by missingProperty when the object is built.
                0 -> {
                    amount = amountAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                1 -> {
                    channel = stringAdapter.fromJson(reader)
                    if (channel == null) {
                        throw Util.unexpectedNull("channel", "channel", reader)
                    }
                    // Bit 1 matches channel's parameter index. The bit is cleared only after the
                    // null check, so a cleared bit guarantees a non-null value.
                    mask = mask and 2.inv()
                }
                2 -> {
                    systemCode = stringAdapter.fromJson(reader)
                    if (systemCode == null) {
                        throw Util.unexpectedNull("systemCode", "systemCode", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    cityId = stringAdapter.fromJson(reader)
                    if (cityId == null) {
                        throw Util.unexpectedNull("cityId", "cityId", reader)
                    }
                }
                5 -> {
                    customer = customerAdapter.fromJson(reader)
                    if (customer == null) {
                        throw Util.unexpectedNull("customer", "customer", reader)
                    }
                }
                6 -> {
                    // Reuses amountAdapter because both are Int; 64 is bit 6, which matches
                    // loanLength's parameter index.
                    loanLength = amountAdapter.fromJson(reader)
                    if (loanLength == null) {
                        throw Util.unexpectedNull("loanLength",
                            "loanLength",
                            reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    paymentPartners = paymentPartnersAdapter.fromJson(reader)
                    if (paymentPartners == null) {
                        throw Util.unexpectedNull("paymentPartners",
                            "paymentPartners",
                            reader)
                    }
                }
                8 -> {
                    paymentMethod = stringAdapter.fromJson(reader)
                    if (paymentMethod == null) {
                        throw Util.unexpectedNull("paymentMethod",
                            "paymentMethod",
                            reader)
                    }
                    mask = mask and 256.inv()
                }
                9 -> {
                    isDelivery = isDeliveryAdapter.fromJson(reader)
                    if (isDelivery == null) {
                        throw Util.unexpectedNull("isDelivery", "isDelivery", reader)
                    }
                }
                10 -> {
                    address = addressAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address",
                            "address",
                            reader)
                    }
                }
                11 -> {
                    salesPlace = stringAdapter.fromJson(reader)
                    if (salesPlace == null) {
                        throw Util.unexpectedNull("salesPlace",
                            "salesPlace",
                            reader)
                    }
                    mask = mask and 2048.inv()
                }
                12 -> {
                    productType = stringAdapter.fromJson(reader)
                    if (productType == null) {
                        throw Util.unexpectedNull("productType",
                            "productType",
                            reader)
                    }
                    mask = mask and 4096.inv()
                }
                13 -> {
                    redirectUrl = stringAdapter.fromJson(reader)
                    if (redirectUrl == null) {
                        throw Util.unexpectedNull("redirectUrl",
                            "redirectUrl",
                            reader)
                    }
                    mask = mask and 8192.inv()
                }
                14 -> {
                    verificationId = stringAdapter.fromJson(reader)
                    if (verificationId == null) {
                        throw Util.unexpectedNull("verificationId",
                            "verificationId",
                            reader)
                    }
                }
                15 -> {
                    verificationSmsCode = stringAdapter.
                        fromJson(reader)
                    if (verificationSmsCode == null) {
                        throw Util.unexpectedNull("verificationSmsCode",
                            "verificationSmsCode",
                            reader)
                    }
                }
                16 -> {
                    verificationSmsDateTime = stringAdapter.
                        fromJson(reader)
                    if (verificationSmsDateTime == null) {
                        throw Util.
                            unexpectedNull("verificationSmsDateTime",
                                "verificationSmsDateTime", reader)
                    }
                }
                17 -> {
                    goods = goodsAdapter.fromJson(reader)
                    if (goods == null) {
                        throw Util.unexpectedNull("goods", "goods", reader)
                    }
                }
                // promotion, prePayment, totalCost and statements have no null check. An explicit
                // JSON null still clears the bit, so null is passed through instead of being
                // replaced by the default.
                18 -> {
                    promotion = promotionAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    prePayment = prePaymentAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    // Reads through prePaymentAdapter because both fields share the nullable Int
                    // type; 0x100000 is bit 20, which is totalCost's parameter index.
                    totalCost = prePaymentAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    statements = statementsAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
            }
        }
        reader.endObject()
        // The twelve cleared bits add up to 3946830 (2+4+8+64+256+2048+4096+8192, plus
        // 0x40000+0x80000+0x100000+0x200000), and -1 minus that gives -3946831. Equality means
        // every defaulted field was read. The casts and !! below cannot fail, because each of
        // those bits was cleared only after a non-null read.
        return if (mask == -3946831) {
            // All parameters with defaults are set, invoke the constructor directly
            BrokerOnlineOrder(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                channel = channel as String,
                systemCode = systemCode as String,
                platform = platform as String,
                cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
                customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
                loanLength = loanLength!!,
                paymentPartners = paymentPartners ?: throw Util.missingProperty("paymentPartners", "paymentPartners", reader),
                paymentMethod = paymentMethod as String,
                isDelivery = isDelivery ?: throw Util.missingProperty("isDelivery", "isDelivery", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                salesPlace = salesPlace as String,
                productType = productType as String,
                redirectUrl = redirectUrl as String,
                verificationId = verificationId ?: throw Util.missingProperty("verificationId", "verificationId", reader),
                verificationSmsCode = verificationSmsCode ?: throw Util.missingProperty("verificationSmsCode", "verificationSmsCode", reader),
                verificationSmsDateTime = verificationSmsDateTime ?: throw Util.missingProperty("verificationSmsDateTime", "verificationSmsDateTime", reader),
                goods = goods ?: throw Util.missingProperty("goods", "goods", reader),
                promotion = promotion,
                prePayment = prePayment,
                totalCost = totalCost,
                statements = statements
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<BrokerOnlineOrder>? = this.constructorCache
            // The parameter types mirror the constructor: primitive int and boolean where the
            // property is a non-null Int or Boolean, and boxed types for nullable ones. They are
            // followed by one int mask and the marker type that Kotlin appends to its synthetic
            // defaults constructor. A single 32-bit mask covers all 22 parameters.
            if (localConstructor == null) {
                localConstructor = BrokerOnlineOrder::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    BrokerOnlineOrder.Customer::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    BrokerOnlineOrder.Address::class.java,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }

            }
            // Required fields still throw missingProperty before the call. Fields left null here
            // have their mask bit set, so the constructor substitutes their defaults; the final
            // null fills the marker parameter.
            @Suppress("INVISIBLE_MEMBER")
            localConstructor.newInstance(amount ?: throw Util.missingProperty("amount", "amount", reader),
                channel,
                systemCode,
                platform,
                cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
                customer ?: throw Util.missingProperty("customer", "customer", reader),
                loanLength, paymentPartners ?: throw Util.missingProperty("paymentPartners",
                "paymentPartners", reader), paymentMethod, isDelivery ?: throw Util.missingProperty("isDelivery", "isDelivery", reader),
                address ?: throw Util.missingProperty("address", "address", reader), salesPlace,
                productType, redirectUrl, verificationId ?: throw Util.missingProperty("verificationId", "verificationId", reader),
                verificationSmsCode ?: throw Util.missingProperty("verificationSmsCode", "verificationSmsCode", reader),
                verificationSmsDateTime ?: throw Util.missingProperty("verificationSmsDateTime", "verificationSmsDateTime", reader),
                goods ?: throw Util.missingProperty("goods", "goods", reader),
                promotion, prePayment, totalCost, statements, mask, null)
        }
    }

    /**
     * Writes all 22 properties in the same order as options, whether or not a value equals its
     * default.
     */
    override fun toJson(writer: JsonWriter, value_: BrokerOnlineOrder?) {
        // A null order cannot be written through this adapter; callers that need null output must
        // wrap it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("systemCode")
        stringAdapter.toJson(writer, value_.systemCode)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("cityId")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.name("loanLength")
        amountAdapter.toJson(writer, value_.loanLength)
        writer.name("paymentPartners")
        paymentPartnersAdapter.toJson(writer, value_.paymentPartners)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("isDelivery")
        isDeliveryAdapter.toJson(writer, value_.isDelivery)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("salesPlace")
        stringAdapter.toJson(writer, value_.salesPlace)
        writer.name("productType")
        stringAdapter.toJson(writer, value_.productType)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("verificationId")
        stringAdapter.toJson(writer, value_.verificationId)
        writer.name("verificationSmsCode")
        stringAdapter.toJson(writer, value_.verificationSmsCode)
        writer.name("verificationSmsDateTime")
        stringAdapter.toJson(writer, value_.verificationSmsDateTime)
        writer.name("goods")
        goodsAdapter.toJson(writer, value_.goods)
        writer.name("promotion")
        promotionAdapter.toJson(writer, value_.promotion)
        writer.name("prePayment")
        prePaymentAdapter.toJson(writer, value_.prePayment)
        writer.name("totalCost")
        prePaymentAdapter.toJson(writer, value_.totalCost)
        writer.name("statements")
        statementsAdapter.toJson(writer, value_.statements)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the result: 21 characters for the prefix, 17 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("BrokerOnlineOrder")
            append(')')
        }
    }
}
