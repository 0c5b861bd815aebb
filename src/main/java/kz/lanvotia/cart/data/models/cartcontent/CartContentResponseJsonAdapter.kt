/*
 * Converts CartContentResponse to and from JSON objects with Moshi, using one delegate adapter per
 * property type, each fetched once from the Moshi instance given to the constructor. toJson writes
 * all twenty-five JSON names in a fixed order. fromJson accepts the names in any order, matches
 * each against the options table, and records which ones appeared in a bit mask. When every name
 * appeared, fromJson calls the primary constructor directly. Otherwise it reflectively calls the
 * Kotlin default-arguments constructor, cached after the first lookup, so absent properties take
 * their declared defaults.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kotlin.jvm.Volatile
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
import com.squareup.moshi.internal.Util

/**
 * All delegate adapters are requested in property initializers, so Moshi must be able to supply
 * every one of them when this class is built. Apart from the lazily cached constructor, the
 * adapter keeps no state between calls, so one instance serves repeated reads and writes.
 */
public class CartContentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartContentResponse>() {
    /**
     * The index of each name here is what selectName returns in fromJson, and it is also the mask
     * bit that name clears. The one exception is prePayment at index 24, which clears bit 25.
     * Reordering this list means changing the when branches and the mask constant together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application_id",
        "bonuses", "calculation", "cart_id", "city_id", "client_id", "comment", "customer",
        "default_promotion", "device_info", "marketing_units", "merchant", "payment", "preorder",
        "products", "promotions", "receiver", "service_point_id", "shipping", "signature", "uuid",
        "loan_limit_info", "id", "app_instance_id", "prePayment")

    /**
     * This is the shared String adapter: toJson and fromJson reuse it for every string-typed
     * property (cart_id, city_id, signature, id and others), not only application_id.
     */
    private val applicationIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "applicationId")

    private val bonusesAdapter: JsonAdapter<Bonuses> = moshi.adapter(Bonuses::class.java,
        emptySet(), "bonuses")

    private val calculationAdapter: JsonAdapter<Calculation> =
        moshi.adapter(Calculation::class.java, emptySet(), "calculation")

    private val customerAdapter: JsonAdapter<Customer> = moshi.adapter(Customer::class.java, emptySet(),
        "customer")

    private val deviceInfoAdapter: JsonAdapter<DeviceInfo?> = moshi.adapter(DeviceInfo::class.java,
        emptySet(), "deviceInfo")

    private val marketingUnitsAdapter: JsonAdapter<MarketingUnits?> =
        moshi.adapter(MarketingUnits::class.java, emptySet(), "marketingUnits")

    private val merchantAdapter: JsonAdapter<Merchant> = moshi.adapter(Merchant::class.java,
        emptySet(), "merchant")

    private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java, emptySet(),
        "payment")

    /**
     * javaObjectType requests the boxed Boolean adapter, so preorder can hold null; a primitive
     * boolean could not.
     */
    private val preorderAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "preorder")

    /**
     * Types.newParameterizedType builds the parameterized List<ProductCC> type, so element types survive erasure when
     * list elements are read.
     */
    private val productsAdapter: JsonAdapter<List<ProductCC>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(),
            "products")

    private val promotionsAdapter: JsonAdapter<List<Promotion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(),
            "promotions")

    private val receiverAdapter: JsonAdapter<Receiver> = moshi.adapter(Receiver::class.java,
        emptySet(), "receiver")

    private val shippingAdapter: JsonAdapter<ShippingResponse> =
        moshi.adapter(ShippingResponse::class.java, emptySet(), "shipping")

    private val loanLimitInfoAdapter: JsonAdapter<LoanLimitInfo?> =
        moshi.adapter(LoanLimitInfo::class.java, emptySet(), "loanLimitInfo")

    /**
     * It is boxed Integer for the same reason as preorder. Its JSON name prePayment is camelCase,
     * unlike the snake_case names around it.
     */
    private val prePaymentAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "prePayment")

    @Volatile
    private var constructorCache: Constructor<CartContentResponse>? = null

    /**
     * Writes every name in options order, passing null property values to their adapters. The
     * constructor parameter that fromJson never reads is not written either, so a write-then-read
     * round trip leaves it at its default.
     */
    override fun toJson(writer: JsonWriter, value_: CartContentResponse?) {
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
        // The orderId property is written under the JSON name id, which is options index 22 when
        // reading.
        applicationIdAdapter.toJson(writer, value_.orderId)
        writer.name("app_instance_id")
        applicationIdAdapter.toJson(writer, value_.appInstanceId)
        writer.name("prePayment")
        prePaymentAdapter.toJson(writer, value_.prePayment)
        writer.endObject()
    }

    /**
     * Every local starts null and the mask starts at -1 (all 32 bits set), so a property whose
     * name never appears keeps both a null local and a set bit. A name that appears twice is read
     * twice: the later value wins, and clearing its bit again changes nothing.
     */
    override fun fromJson(reader: JsonReader): CartContentResponse? {
        var result: CartContentResponse? = null
        reader.beginObject()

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
        var shipping: ShippingResponse? = null
        var signature: String? = null
        var uuid: String? = null
        var loanLimitInfo: LoanLimitInfo? = null
        var orderId: String? = null
        var appInstanceId: String? = null
        var prePayment: Int? = null
        var mask: Int = -1

        while (reader.hasNext()) {
            // For a known name, selectName consumes it and returns its options index. For an
            // unknown name it returns -1 and leaves the name unconsumed, which is why that branch
            // skips the name before the value.
            when (reader.selectName(options)) {
                0 -> {
                    applicationId = applicationIdAdapter.fromJson(reader)
                    // The bit is cleared whatever the adapter returns, so a null it returns
                    // replaces the constructor default instead of leaving the default in place.
                    mask = mask and 1.inv()
                }
                1 -> {
                    bonuses = bonusesAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    calculation = calculationAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    cartId = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    cityId = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    clientId = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    comment = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    customer = customerAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    defaultPromotion = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    deviceInfo = deviceInfoAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    marketingUnits = marketingUnitsAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    merchant = merchantAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    payment = paymentAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    preorder = preorderAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    products = productsAdapter.fromJson(reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    receiver = receiverAdapter.fromJson(reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    servicePointId = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 17).inv()
                }
                18 -> {
                    shipping = shippingAdapter.fromJson(reader)
                    mask = mask and (1 shl 18).inv()
                }
                19 -> {
                    signature = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 19).inv()
                }
                20 -> {
                    uuid = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 20).inv()
                }
                21 -> {
                    loanLimitInfo = loanLimitInfoAdapter.fromJson(reader)
                    mask = mask and (1 shl 21).inv()
                }
                22 -> {
                    orderId = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 22).inv()
                }
                23 -> {
                    appInstanceId = applicationIdAdapter.fromJson(reader)
                    mask = mask and (1 shl 23).inv()
                }
                24 -> {
                    // prePayment is the 26th constructor parameter, so its flag is bit 25 rather
                    // than its options index.
                    prePayment = prePaymentAdapter.fromJson(reader)
                    // Bit 24 belongs to the constructor parameter that is never read from JSON.
                    mask = mask and (1 shl 25).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // unknown fields with structured values are passed over.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for whatever the
        // caller reads next.
        reader.endObject()
        // 0xfd000000 has bits 0–23 and bit 25 clear, and bits 24 and 26–31 set. For example, a
        // body carrying only cart_id and prePayment gives 0xFFFFFFFF & ~0x8 & ~0x2000000 =
        // 0xFDFFFFF7, which fails this test, so the reflective branch runs.
        if (mask == 0xfd000000.toInt()) { // every read property was present; only the unread parameter keeps its default
            // The named arguments leave out the unread parameter, so its Kotlin default applies
            // without reflection.
            result = CartContentResponse(
                applicationId = applicationId,
                bonuses = bonuses,
                calculation = calculation,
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
                signature = signature,
                uuid = uuid,
                loanLimitInfo = loanLimitInfo,
                orderId = orderId,
                appInstanceId = appInstanceId,
                prePayment = prePayment
            )
        } else {
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same value.
            var localConstructor = constructorCache
            if (localConstructor == null){
                // The types must match the synthetic default-arguments constructor exactly. That
                // means the 26 declared parameter types in order, with both lists erased to List,
                // then one primitive int mask, then the DefaultConstructorMarker class. Any
                // difference in type or count makes getDeclaredConstructor throw
                // NoSuchMethodException.
                localConstructor = CartContentResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Bonuses::class.java,
                    Calculation::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Customer::class.java,
                    String::class.java,
                    DeviceInfo::class.java,
                    MarketingUnits::class.java,
                    Merchant::class.java,
                    Payment::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    Receiver::class.java,
                    String::class.java,
                    ShippingResponse::class.java,
                    String::class.java,
                    String::class.java,
                    LoanLimitInfo::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorCache = it
                }
            }

            // Arguments follow constructor order. Wherever a mask bit is still set, Kotlin ignores
            // the passed value and uses the declared default. The null at position 24 is therefore
            // always replaced by that parameter's default, because bit 24 is never cleared, and
            // the trailing null fills the marker slot.
            result = localConstructor.newInstance(
                applicationId, // applicationId
                bonuses, // bonuses
                calculation, // calculation
                cartId, // cartId
                cityId, // cityId
                clientId, // clientId
                comment, // comment
                customer, // customer
                defaultPromotion, // defaultPromotion
                deviceInfo, // deviceInfo
                marketingUnits, // marketingUnits
                merchant, // merchant
                payment, // payment
                preorder,
                products, // products
                promotions, // promotions
                receiver, // receiver
                servicePointId, // servicePointId
                shipping, // shipping
                signature, // signature
                uuid, // uuid
                loanLimitInfo, // loanLimitInfo
                orderId, // orderId
                appInstanceId, // appInstanceId
                null,
                prePayment,
                mask, // mask1
                null,
            )
        }
        // result is non-null on both branches; the nullable return type comes from the JsonAdapter
        // signature.
        return result
    }

    /**
     * Returns a fixed label naming the target type; it contains no property values.
     */
    override fun toString(): kotlin.String = "GeneratedJsonAdapter(CartContentResponse)".toString()
}
