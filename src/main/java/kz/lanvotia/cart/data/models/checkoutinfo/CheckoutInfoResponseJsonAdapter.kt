/*
 * Converts CheckoutInfoResponse to and from JSON with Moshi. At construction, a Moshi instance
 * supplies one delegate adapter per distinct property type. fromJson matches each key against the
 * options table, decodes the value with the matching delegate and clears that key's bit in a mask.
 * It then builds the object either directly or through Kotlin's default-argument constructor,
 * which is looked up once and cached. toJson writes every property back under the same names in
 * declaration order, and the options order, the mask bits and the cached constructor's parameter
 * list must all stay aligned with the data class.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kz.lanvotia.cart.data.models.cartcontent.ShippingResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

class CheckoutInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutInfoResponse>() {
    /**
     * The index of each name here is what selectName returns, and that index also picks the mask
     * bit cleared in fromJson: application_id is bit 0 and app_instance_id is bit 18.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application_id",
        "bonuses", "cart_id", "city_id", "client_id", "comment", "customer", "default_promotion",
        "device_info", "marketing_units", "merchant", "payment", "preorder", "products",
        "promotions", "receiver", "service_point_id", "shipping", "app_instance_id")

    /**
     * Despite its name, this String adapter decodes and encodes all eight String? properties, not
     * only application_id.
     */
    private val applicationIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "applicationId")

    private val bonusesAdapter: JsonAdapter<Bonuses?> =
        moshi.adapter(Bonuses::class.java, emptySet(), "bonuses")

    private val customerAdapter: JsonAdapter<Customer?> =
        moshi.adapter(Customer::class.java, emptySet(), "customer")

    private val deviceInfoAdapter: JsonAdapter<DeviceInfo?> =
        moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")

    private val marketingUnitsAdapter: JsonAdapter<MarketingUnitsAsString?> =
        moshi.adapter(MarketingUnitsAsString::class.java, emptySet(), "marketingUnits")

    private val merchantAdapter: JsonAdapter<Merchant?> =
        moshi.adapter(Merchant::class.java, emptySet(), "merchant")

    private val paymentAdapter: JsonAdapter<Payment?> =
        moshi.adapter(Payment::class.java, emptySet(), "payment")

    /**
     * The boxed Boolean class is requested so that the adapter's type matches the nullable
     * Boolean? property.
     */
    private val preorderAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "preorder")

    /**
     * This is built from a parameterized type so that list elements are handled as ProductCC; the
     * promotions adapter below does the same for Promotion.
     */
    private val productsAdapter: JsonAdapter<List<ProductCC>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(), "products")

    private val promotionsAdapter: JsonAdapter<List<Promotion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(), "promotions")

    private val receiverAdapter: JsonAdapter<Receiver?> =
        moshi.adapter(Receiver::class.java, emptySet(), "receiver")

    private val shippingAdapter: JsonAdapter<ShippingResponse?> =
        moshi.adapter(ShippingResponse::class.java, emptySet(), "shipping")

    // Cached synthetic constructor that applies defaults for absent fields.
    @Volatile
    private var constructorRef: Constructor<CheckoutInfoResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutInfoResponse)"

    /**
     * Reads one JSON object whose keys may come in any order. Unknown keys are skipped, and a key
     * given twice keeps its last value. A key that is present clears its mask bit whatever value
     * it held, so only absent keys fall back to defaults.
     */
    override fun fromJson(reader: JsonReader): CheckoutInfoResponse {
        var applicationId: String? = null
        var bonuses: Bonuses? = null
        var cartId: String? = null
        var cityId: String? = null
        var clientId: String? = null
        var comment: String? = null
        var customer: Customer? = null
        var defaultPromotion: String? = null
        var deviceInfo: DeviceInfo? = null
        var marketingUnits: MarketingUnitsAsString? = null
        var merchant: Merchant? = null
        var payment: Payment? = null
        var preorder: Boolean? = null
        var products: List<ProductCC>? = null
        var promotions: List<Promotion>? = null
        var receiver: Receiver? = null
        var servicePointId: String? = null
        var shipping: ShippingResponse? = null
        var appInstanceId: String? = null
        // All 32 bits start set, and each decoded key clears its own bit, so a set bit among the
        // low 19 marks a property that must take its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    applicationId = applicationIdAdapter.fromJson(reader)
                    // 0xFFFFFFFE is every bit except bit 0, and each later branch clears the bit
                    // for its own index in the same way; for example, index 5 uses 0xFFFFFFDF.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    bonuses = bonusesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    cartId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    cityId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    clientId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    comment = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    customer = customerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    defaultPromotion = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    deviceInfo = deviceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    marketingUnits = marketingUnitsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    merchant = merchantAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    payment = paymentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    preorder = preorderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    products = productsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    receiver = receiverAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    servicePointId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    shipping = shippingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    appInstanceId = applicationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue
                    // consumes its whole value, including nested objects or arrays, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace so the reader is positioned after this object for the
        // caller.
        reader.endObject()
        // 0xFFF80000 is the start value with bits 0 to 18 cleared, which happens only when all 19
        // keys were present. For example, a body holding just cart_id and payment leaves
        // 0xFFFFF7FB and takes the else branch.
        return if (mask0 == 0xFFF80000.toInt()) {
            // With every key seen, no defaults are needed, so the primary constructor is called
            // without reflection.
            CheckoutInfoResponse(
                applicationId = applicationId,
                bonuses = bonuses,
                cartId = cartId,
                cityId = cityId,
                clientId = clientId,
                comment = comment,
                customer = customer,
                defaultPromotion = defaultPromotion,
                deviceInfo = deviceInfo,
                marketingUnits = marketingUnits,
                merchant = merchant,
                payment = payment,
                preorder = preorder,
                products = products,
                promotions = promotions,
                receiver = receiver,
                servicePointId = servicePointId,
                shipping = shipping,
                appInstanceId = appInstanceId
            )
        } else {
            // The synthetic constructor takes the 19 property types, then an int mask and Kotlin's
            // DefaultConstructorMarker. Both lists erase to List::class.java, and preorder uses
            // the boxed Boolean. The lookup runs once and is stored in the volatile
            // constructorRef; threads racing here only look it up twice and each store an
            // equivalent constructor.
            val localConstructor: Constructor<CheckoutInfoResponse> = this.constructorRef
                ?: CheckoutInfoResponse::class.java.getDeclaredConstructor(
                    String::class.java, Bonuses::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Customer::class.java, String::class.java,
                    DeviceInfo::class.java, MarketingUnitsAsString::class.java, Merchant::class.java,
                    Payment::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java,
                    Receiver::class.java, String::class.java, ShippingResponse::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passing mask0 makes Kotlin substitute the declared default, which is null for every
            // property here, for each set bit. In the example above, bits 2 and 11 take the parsed
            // values and the rest take defaults. The final null fills the marker argument.
            localConstructor.newInstance(
                applicationId, bonuses, cartId, cityId, clientId, comment, customer, defaultPromotion,
                deviceInfo, marketingUnits, merchant, payment, preorder, products, promotions, receiver,
                servicePointId, shipping, appInstanceId, mask0, null
            )
        }
    }

    /**
     * Writes all 19 keys in declaration order and passes null properties on to their delegate
     * adapters rather than skipping them here.
     */
    override fun toJson(writer: JsonWriter, value: CheckoutInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application_id")
        applicationIdAdapter.toJson(writer, value.applicationId)
        writer.name("bonuses")
        bonusesAdapter.toJson(writer, value.bonuses)
        writer.name("cart_id")
        applicationIdAdapter.toJson(writer, value.cartId)
        writer.name("city_id")
        applicationIdAdapter.toJson(writer, value.cityId)
        writer.name("client_id")
        applicationIdAdapter.toJson(writer, value.clientId)
        writer.name("comment")
        applicationIdAdapter.toJson(writer, value.comment)
        writer.name("customer")
        customerAdapter.toJson(writer, value.customer)
        writer.name("default_promotion")
        applicationIdAdapter.toJson(writer, value.defaultPromotion)
        writer.name("device_info")
        deviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.name("marketing_units")
        marketingUnitsAdapter.toJson(writer, value.marketingUnits)
        writer.name("merchant")
        merchantAdapter.toJson(writer, value.merchant)
        writer.name("payment")
        paymentAdapter.toJson(writer, value.payment)
        writer.name("preorder")
        preorderAdapter.toJson(writer, value.preorder)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value.promotions)
        writer.name("receiver")
        receiverAdapter.toJson(writer, value.receiver)
        writer.name("service_point_id")
        applicationIdAdapter.toJson(writer, value.servicePointId)
        writer.name("shipping")
        shippingAdapter.toJson(writer, value.shipping)
        writer.name("app_instance_id")
        applicationIdAdapter.toJson(writer, value.appInstanceId)
        // The object is closed only after all 19 name and value pairs, since each name call must
        // be followed by exactly one value.
        writer.endObject()
    }
}
