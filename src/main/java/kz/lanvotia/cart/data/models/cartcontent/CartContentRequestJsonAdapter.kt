/*
 * Converts CartContentRequest to and from JSON with Moshi, mapping snake_case keys onto the
 * model's properties. Reading walks the object once and hands each recognised key to an adapter
 * for its type. It also records in a bit mask which properties actually appeared. When every key
 * was seen, the model is built with a plain constructor call. Otherwise the mask is passed to the
 * Kotlin defaults constructor, which is found by reflection and cached, so absent properties take
 * their declared defaults. Writing emits the same keys in the same order from the model's
 * properties.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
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

/**
 * The type adapters are resolved once from the supplied Moshi instance at construction, so one
 * adapter instance can serve many reads and writes.
 */
class CartContentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartContentRequest>() {
    /**
     * Each name's position here is the index selectName returns, so this list must stay in step
     * with the when branches in fromJson. Inserting or reordering a name shifts every later case.
     * The key "id" feeds the orderId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "application_id", "bonuses", "calculation", "cart_id", "city_id", "client_id",
        "comment", "customer", "default_promotion", "device_info", "marketing_units",
        "merchant", "payment", "preorder", "products", "promotions", "receiver",
        "service_point_id", "shipping", "signature", "uuid", "loan_limit_info", "id",
        "app_instance_id", "prePayment"
    )

    /**
     * One nullable adapter serves every String-typed key below. The trailing name is only a label
     * passed to Moshi, not a restriction to applicationId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "applicationId")
    private val bonusesAdapter: JsonAdapter<Bonuses?> = moshi.adapter(Bonuses::class.java, emptySet(), "bonuses")
    private val calculationAdapter: JsonAdapter<Calculation?> = moshi.adapter(Calculation::class.java, emptySet(), "calculation")
    private val customerAdapter: JsonAdapter<Customer?> = moshi.adapter(Customer::class.java, emptySet(), "customer")
    private val deviceInfoAdapter: JsonAdapter<DeviceInfo?> = moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")
    private val marketingUnitsAdapter: JsonAdapter<MarketingUnits?> = moshi.adapter(MarketingUnits::class.java, emptySet(), "marketingUnits")
    private val merchantAdapter: JsonAdapter<Merchant?> = moshi.adapter(Merchant::class.java, emptySet(), "merchant")
    private val paymentAdapter: JsonAdapter<Payment?> = moshi.adapter(Payment::class.java, emptySet(), "payment")
    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be read and written as null.
     * The Int adapter for prePayment is built the same way.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "preorder")
    /**
     * Types.newParameterizedType keeps the element type, so list items are decoded as ProductCC
     * rather than as untyped maps. The promotions adapter does the same with Promotion.
     */
    private val productsAdapter: JsonAdapter<List<ProductCC>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(), "products")
    private val promotionsAdapter: JsonAdapter<List<Promotion>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(), "promotions")
    private val receiverAdapter: JsonAdapter<Receiver?> = moshi.adapter(Receiver::class.java, emptySet(), "receiver")
    private val shippingAdapter: JsonAdapter<ShippingRequest?> = moshi.adapter(ShippingRequest::class.java, emptySet(), "shipping")
    private val loanLimitInfoAdapter: JsonAdapter<LoanLimitInfo?> = moshi.adapter(LoanLimitInfo::class.java, emptySet(), "loanLimitInfo")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "prePayment")

    @Volatile
    private var cachedConstructor: Constructor<CartContentRequest>? = null


    /**
     * Expects the reader to be positioned at the start of a JSON object and leaves it just past
     * the matching end. Input that is not an object fails in beginObject.
     */
    override fun fromJson(reader: JsonReader): CartContentRequest {
        reader.beginObject()
        // Starts with all 32 bits set, and each recognised key clears its own bit. A bit still set
        // later tells the defaults constructor to use that parameter's declared default. A key
        // whose value is JSON null still clears its bit, so an explicit null overrides the default
        // while a missing key does not.
        var mask = -1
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
        var shipping: ShippingRequest? = null
        var signature: String? = null
        var uuid: String? = null
        var loanLimitInfo: LoanLimitInfo? = null
        var id: String? = null
        var appInstanceId: String? = null
        var prePayment: Int? = null

        while (reader.hasNext()) {
            // selectName matches the next name against the prepared options and returns its index,
            // or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, however deeply nested,
                    // so extra fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    applicationId = stringAdapter.fromJson(reader)
                    // Bit n corresponds to constructor parameter n. If a key repeats, the last
                    // value wins and the bit is simply cleared again.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    bonuses = bonusesAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    calculation = calculationAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    cartId = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    cityId = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    clientId = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    comment = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    customer = customerAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    defaultPromotion = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    deviceInfo = deviceInfoAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    marketingUnits = marketingUnitsAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    merchant = merchantAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    payment = paymentAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    preorder = booleanAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    products = productsAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    receiver = receiverAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    servicePointId = stringAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    shipping = shippingAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    signature = stringAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    loanLimitInfo = loanLimitInfoAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
                22 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }
                23 -> {
                    appInstanceId = stringAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }
                24 -> {
                    prePayment = integerAdapter.fromJson(reader)
                    // prePayment clears bit 25 rather than 24 because it is the 26th constructor
                    // parameter. Parameter 24 is the String passed as null further down; it has no
                    // JSON key, so bit 24 is never cleared.
                    mask = mask and 0x2000000.inv()
                }
            }
        }
        // Consumes the closing brace once hasNext reports no further names.
        reader.endObject()
        // Every JSON property was present: only the non-JSON parameter keeps its default
        if (mask == -50331648) {
            return CartContentRequest(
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
                orderId = id,
                appInstanceId = appInstanceId,
                prePayment = prePayment
            )
        }


        // Reaching this point means at least one key was absent. For example, an object lacking
        // only "comment" leaves bit 6 (0x40) set along with bit 24 and bits 26 to 31, giving a
        // mask of -50331584; the constructor then fills comment from its default. The parameter
        // types list the 26 model parameters in declaration order, then the int mask and the
        // DefaultConstructorMarker. Any change to the model's constructor must be mirrored here,
        // or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = cachedConstructor
            ?: CartContentRequest::class.java.getDeclaredConstructor(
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
                ShippingRequest::class.java,
                String::class.java,
                String::class.java,
                LoanLimitInfo::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { cachedConstructor = it }


        // Arguments must follow the same order as the parameter types above. The null after
        // appInstanceId fills the parameter that has no JSON key; because bit 24 stays set, the
        // constructor replaces it with its default. The final null fills the marker slot, which
        // carries no data.
        return localConstructor.newInstance(
            applicationId,
            bonuses,
            calculation,
            cartId,
            cityId,
            clientId,
            comment,
            customer,
            defaultPromotion,
            deviceInfo,
            marketingUnits,
            merchant,
            payment,
            preorder,
            products,
            promotions,
            receiver,
            servicePointId,
            shipping,
            signature,
            uuid,
            loanLimitInfo,
            id,
            appInstanceId,
            null,
            prePayment,
            mask,
            null
        )
    }

    /**
     * Writes every property under its key, in the same order as the options list. The constructor
     * parameter that has no JSON key is not part of the output.
     */
    override fun toJson(writer: JsonWriter, value: CartContentRequest?) {
        // A null model is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null property values are passed through the nullable adapters and written as JSON null.
        // Whether their keys then appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("application_id")
        stringAdapter.toJson(writer, value.applicationId)
        writer.name("bonuses")
        bonusesAdapter.toJson(writer, value.bonuses)
        writer.name("calculation")
        calculationAdapter.toJson(writer, value.calculation)
        writer.name("cart_id")
        stringAdapter.toJson(writer, value.cartId)
        writer.name("city_id")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("customer")
        customerAdapter.toJson(writer, value.customer)
        writer.name("default_promotion")
        stringAdapter.toJson(writer, value.defaultPromotion)
        writer.name("device_info")
        deviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.name("marketing_units")
        marketingUnitsAdapter.toJson(writer, value.marketingUnits)
        writer.name("merchant")
        merchantAdapter.toJson(writer, value.merchant)
        writer.name("payment")
        paymentAdapter.toJson(writer, value.payment)
        writer.name("preorder")
        booleanAdapter.toJson(writer, value.preorder)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value.promotions)
        writer.name("receiver")
        receiverAdapter.toJson(writer, value.receiver)
        writer.name("service_point_id")
        stringAdapter.toJson(writer, value.servicePointId)
        writer.name("shipping")
        shippingAdapter.toJson(writer, value.shipping)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("loan_limit_info")
        loanLimitInfoAdapter.toJson(writer, value.loanLimitInfo)
        writer.name("id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("app_instance_id")
        stringAdapter.toJson(writer, value.appInstanceId)
        // Unlike the other keys, this one is camelCase, and it must match the options entry
        // exactly for values to round-trip.
        writer.name("prePayment")
        integerAdapter.toJson(writer, value.prePayment)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for instance in logs or Moshi error messages.
     */
    override fun toString() = "GeneratedJsonAdapter(CartContentRequest)"
}
