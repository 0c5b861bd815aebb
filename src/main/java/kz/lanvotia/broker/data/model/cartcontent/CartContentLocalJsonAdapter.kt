/*
 * Converts CartContentLocal to and from a JSON object through Moshi, handing each nested value to
 * an adapter taken from the Moshi instance at construction. fromJson reads each recognised key
 * into a local variable and skips unknown keys. It also records in a bit mask which of the 25 keys
 * were present. When all 25 were read, it calls the constructor directly. Otherwise it calls the
 * Kotlin default-argument constructor, looked up once by reflection and then cached, so absent
 * properties take their declared defaults. toJson writes all 25 keys in a fixed order and rejects
 * a null value.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.LoanLimitInfo
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.marketing.MarketingUnits
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo
import java.lang.reflect.Constructor

class CartContentLocalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartContentLocal>() {
    /**
     * selectName returns a key's position in this list, so each when branch in fromJson and its
     * mask bit are tied to that position. Inserting or reordering a name without renumbering the
     * branches and bits would send values to the wrong property. Matching is exact, so the
     * camelCase prePayment key must keep that spelling.
     */
    private val options: Options = Options.of("application_id", "bonuses", "calculation",
        "cart_id", "city_id", "client_id", "comment", "customer", "default_promotion",
        "device_info", "marketing_units", "merchant", "payment", "preorder", "products",
        "promotions", "receiver", "service_point_id", "shipping", "signature", "uuid",
        "loan_limit_info", "id", "app_instance_id", "prePayment")

    /**
     * A nullable String adapter that, despite its name, is reused for every String property
     * (cart_id, city_id, comment, signature, uuid, id and the rest) in both directions.
     */
    private val applicationIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "applicationId")

    private val bonusesAdapter: JsonAdapter<Bonuses> = moshi.adapter(Bonuses::class.java, emptySet(), "bonuses")

    private val calculationAdapter: JsonAdapter<Calculation> = moshi.adapter(Calculation::class.java, emptySet(), "calculation")

    private val customerAdapter: JsonAdapter<Customer> = moshi.adapter(Customer::class.java, emptySet(), "customer")

    private val deviceInfoAdapter: JsonAdapter<DeviceInfo> = moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")

    private val marketingUnitsAdapter: JsonAdapter<MarketingUnits> = moshi.adapter(MarketingUnits::class.java, emptySet(), "marketingUnits")

    private val merchantAdapter: JsonAdapter<Merchant> = moshi.adapter(Merchant::class.java, emptySet(), "merchant")

    private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java, emptySet(), "payment")

    /**
     * Looked up with the boxed Boolean type so the value can be null, matching the boxed Boolean
     * slot in the reflective constructor signature.
     */
    private val preorderAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "preorder")

    /**
     * Types.newParameterizedType builds List<ProductCC>, so the list elements are decoded as
     * ProductCC.
     */
    private val productsAdapter: JsonAdapter<List<ProductCC>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ProductCC::class.java), emptySet(), "products")

    private val promotionsAdapter: JsonAdapter<List<Promotion>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Promotion::class.java), emptySet(), "promotions")

    private val receiverAdapter: JsonAdapter<Receiver> = moshi.adapter(Receiver::class.java, emptySet(), "receiver")

    private val shippingAdapter: JsonAdapter<ShippingLocal> = moshi.adapter(ShippingLocal::class.java, emptySet(), "shipping")

    private val loanLimitInfoAdapter: JsonAdapter<LoanLimitInfo> = moshi.adapter(LoanLimitInfo::class.java, emptySet(), "loanLimitInfo")

    /**
     * Boxed Int for the same reason as preorder: the reflective lookup lists
     * Int::class.javaObjectType for this parameter, while the mask argument uses the primitive
     * int.
     */
    private val prePaymentAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "prePayment")


    override fun toString(): String = "GeneratedJsonAdapter(CartContentLocal)"

    @Volatile
    private var cachedConstructor: Constructor<CartContentLocal>? = null

    /**
     * Every local starts as null, so an absent key and a key holding JSON null both leave null
     * here. Only the mask tells the two cases apart.
     */
    override fun fromJson(reader: JsonReader): CartContentLocal {
        var applicationId: String? = null
        var bonuses: Bonuses? = null
        var calculation: Calculation? = null
        var cartId: String? = null
        var cityId: String? = null
        var clientId: String? = null
        var comment: String? = null
        var customer: Customer? = null
        var defaultPromotion: String? = null
        var deviceInfo: DeviceInfo? = null
        var marketingUnits: MarketingUnits? = null
        var merchant: Merchant? = null
        var payment: Payment? = null
        var preorder: Boolean? = null
        var products: List<ProductCC>? = null
        var promotions: List<Promotion>? = null
        var receiver: Receiver? = null
        var servicePointId: String? = null
        var shipping: ShippingLocal? = null
        var signature: String? = null
        var uuid: String? = null
        var loanLimitInfo: LoanLimitInfo? = null
        var id: String? = null
        var appInstanceId: String? = null
        var prePayment: Int? = null

        // Starts with all 32 bits set. Reading key n clears bit n, except prePayment, which clears
        // bit 25. A bit still set means the property was absent and must take its default. A
        // repeated key overwrites the local and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    applicationId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bonuses = bonusesAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    calculation = calculationAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // String keys share applicationIdAdapter; only the target local and the
                    // cleared bit differ per branch.
                    cartId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    cityId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    clientId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    comment = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    customer = customerAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    defaultPromotion = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    deviceInfo = deviceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    marketingUnits = marketingUnitsAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    merchant = merchantAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    payment = paymentAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    preorder = preorderAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    products = productsAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                    // From bit 15 on, the masks are written as negative literals: -32769 is the
                    // inverse of 1 shl 15 (32768), the same pattern as 16384.inv() above.
                    mask0 = mask0 and -32769
                }
                16 -> {
                    receiver = receiverAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    servicePointId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    shipping = shippingAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    signature = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    uuid = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    loanLimitInfo = loanLimitInfoAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    id = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    appInstanceId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    prePayment = prePaymentAdapter.fromJson(reader)
                    // prePayment clears bit 25, not 24. Bit 24 belongs to the constructor
                    // parameter after appInstanceId, which no JSON key fills, so that bit is never
                    // cleared. -33554433 is the inverse of 1 shl 25.
                    mask0 = mask0 and -33554433
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can move on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -50331648 is 0xFD000000: bits 0 to 23 and bit 25 are cleared, while bit 24 and bits 26
        // to 31 are still set. This value is reached only when all 25 keys were read. The plain
        // constructor then gets every read value, and only the unread parameter falls back to its
        // default.
        if (mask0 == -50331648) {
            // The parameter after appInstanceId is not read from JSON and keeps its default value
            return CartContentLocal(applicationId, bonuses, calculation, cartId, cityId,
                    clientId, comment, customer, defaultPromotion, deviceInfo,
                    marketingUnits, merchant, payment, preorder, products,
                    promotions, receiver, servicePointId, shipping, signature,
                    uuid, loanLimitInfo, id, appInstanceId, prePayment = prePayment)
        } else {
            // The parameter list must match CartContentLocal's default-argument constructor
            // exactly: 26 declared parameters, then an int mask and a DefaultConstructorMarker. A
            // type change in the class, such as prePayment becoming a non-null Int, would make
            // getDeclaredConstructor throw NoSuchMethodException.
            val constructor: Constructor<CartContentLocal> = cachedConstructor ?: CartContentLocal::class.java.getDeclaredConstructor(
                String::class.java, Bonuses::class.java, Calculation::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Customer::class.java, String::class.java, DeviceInfo::class.java, MarketingUnits::class.java, Merchant::class.java,
                Payment::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java, Receiver::class.java, String::class.java,
                ShippingLocal::class.java, String::class.java, String::class.java, LoanLimitInfo::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java,
            ).also {
                cachedConstructor = it
            }
            // Each argument whose bit is still set in mask0 is replaced by its default. Example:
            // if only comment was missing, mask0 is -50331648 + 64 = -50331584, so comment and the
            // unread parameter (passed here as null) get defaults. A key sent as JSON null still
            // passes its null. The trailing null fills the marker slot.
            return constructor.newInstance(applicationId, bonuses, calculation, cartId, cityId,
                clientId, comment, customer, defaultPromotion, deviceInfo,
                marketingUnits, merchant, payment, preorder, products,
                promotions, receiver, servicePointId, shipping, signature,
                uuid, loanLimitInfo, id, appInstanceId, null, prePayment,
                mask0, null)
        }
    }

    /**
     * Writes the 25 keys in options order. The constructor parameter after appInstanceId is not
     * written, so it does not round-trip through JSON.
     */
    override fun toJson(writer: JsonWriter, value_: CartContentLocal?) {
        // A null CartContentLocal is rejected here; null support comes from wrapping the adapter
        // with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application_id")
        applicationIdAdapter.toJson(writer, value_.applicationId)
        writer.name("bonuses")
        bonusesAdapter.toJson(writer, value_.bonuses)
        writer.name("calculation")
        calculationAdapter.toJson(writer, value_.calculation)
        writer.name("cart_id")
        applicationIdAdapter.toJson(writer, value_.cartId)
        writer.name("city_id")
        applicationIdAdapter.toJson(writer, value_.cityId)
        writer.name("client_id")
        applicationIdAdapter.toJson(writer, value_.clientId)
        writer.name("comment")
        applicationIdAdapter.toJson(writer, value_.comment)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.name("default_promotion")
        applicationIdAdapter.toJson(writer, value_.defaultPromotion)
        writer.name("device_info")
        deviceInfoAdapter.toJson(writer, value_.deviceInfo)
        writer.name("marketing_units")
        marketingUnitsAdapter.toJson(writer, value_.marketingUnits)
        writer.name("merchant")
        merchantAdapter.toJson(writer, value_.merchant)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("preorder")
        preorderAdapter.toJson(writer, value_.preorder)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value_.promotions)
        writer.name("receiver")
        receiverAdapter.toJson(writer, value_.receiver)
        writer.name("service_point_id")
        applicationIdAdapter.toJson(writer, value_.servicePointId)
        writer.name("shipping")
        shippingAdapter.toJson(writer, value_.shipping)
        writer.name("signature")
        applicationIdAdapter.toJson(writer, value_.signature)
        writer.name("uuid")
        applicationIdAdapter.toJson(writer, value_.uuid)
        writer.name("loan_limit_info")
        loanLimitInfoAdapter.toJson(writer, value_.loanLimitInfo)
        writer.name("id")
        // The id key is written from the orderId property, while fromJson passes the same key's
        // value into the constructor slot after loanLimitInfo.
        applicationIdAdapter.toJson(writer, value_.orderId)
        writer.name("app_instance_id")
        applicationIdAdapter.toJson(writer, value_.appInstanceId)
        writer.name("prePayment")
        prePaymentAdapter.toJson(writer, value_.prePayment)
        writer.endObject()
    }

}
