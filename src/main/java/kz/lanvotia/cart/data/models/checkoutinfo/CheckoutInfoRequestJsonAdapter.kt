/*
 * Converts CheckoutInfoRequest to and from JSON. Reading matches each key against a fixed name
 * table, decodes the value with the delegate adapter for that property's type, and records in a
 * bit mask which defaulted properties were seen. When every defaulted property was present, the
 * primary constructor is called directly; otherwise a constructor that takes the mask is found by
 * reflection once, cached, and used so the class's own defaults fill the missing ones. Writing
 * emits all 21 keys in declaration order through the same delegates.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import kz.lanvotia.cart.data.models.cartcontent.ShippingRequest
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

import com.squareup.moshi.internal.Util

/**
 * All delegate adapters are resolved from the given Moshi instance when this adapter is
 * constructed, not on each read or write.
 */
class CheckoutInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutInfoRequest>() {
    /**
     * Each name's position in this list is both the branch number that selectName yields in
     * fromJson and the mask bit that branch clears, except shipping_groups at position 19, which
     * clears none; reordering names here without reordering those branches would store values into
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application_id",
        "bonuses", "cart_id", "city_id", "client_id", "comment", "customer", "default_promotion",
        "device_info", "marketing_units", "merchant", "payment", "preorder", "products",
        "promotions", "receiver", "service_point_id", "shipping", "app_instance_id",
        "shipping_groups", "separate_delivery")

    /**
     * One String adapter is shared by all eight string properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "applicationId")

    private val bonusesAdapter: JsonAdapter<Bonuses?> = moshi.adapter(Bonuses::class.java, emptySet(),
        "bonuses")

    private val customerAdapter: JsonAdapter<Customer?> = moshi.adapter(Customer::class.java,
        emptySet(), "customer")

    private val deviceInfoAdapter: JsonAdapter<DeviceInfo?> = moshi.adapter(DeviceInfo::class.java,
        emptySet(), "deviceInfo")

    private val marketingUnitsAdapter: JsonAdapter<MarketingUnitsAsString?> =
        moshi.adapter(MarketingUnitsAsString::class.java, emptySet(), "marketingUnits")

    private val merchantAdapter: JsonAdapter<Merchant?> = moshi.adapter(Merchant::class.java,
        emptySet(), "merchant")

    private val paymentAdapter: JsonAdapter<Payment?> = moshi.adapter(Payment::class.java,
        emptySet(), "payment")

    /**
     * Uses the boxed Boolean type so a null can be held; the adapter is shared by preorder and
     * separateDelivery.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "preorder")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * ProductCC elements rather than for an untyped list; the promotions and shipping groups
     * adapters below work the same way.
     */
    private val productsAdapter: JsonAdapter<List<ProductCC>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java),
        emptySet(), "products")

    private val promotionsAdapter: JsonAdapter<List<Promotion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java),
            emptySet(), "promotions")

    private val receiverAdapter: JsonAdapter<Receiver?> = moshi.adapter(Receiver::class.java,
        emptySet(), "receiver")

    private val shippingAdapter: JsonAdapter<ShippingRequest?> =
        moshi.adapter(ShippingRequest::class.java, emptySet(), "shipping")

    private val shippingGroupsAdapter: JsonAdapter<List<ShippingGroupsRequest>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShippingGroupsRequest::class.java),
            emptySet(), "shippingGroups")

    /**
     * Caches the mask-taking constructor found by reflection in fromJson; Volatile makes a value
     * stored by one thread visible to the others, and if two threads fill it at once, each simply
     * looks up the same declared constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutInfoRequest>? = null

    /**
     * An absent key leaves its local at null and its mask bit set. A key present with a JSON null
     * still clears its bit, so an explicit null for separate_delivery yields null instead of the
     * default false. Keys not in options go to the -1 branch.
     */
    override fun fromJson(reader: JsonReader): CheckoutInfoRequest {
        var applicationId: String? = null
        var bonuses: Bonuses? = null
        var cartId: String? = null
        var cityId: String? = null
        var client_id: String? = null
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
        var shipping: ShippingRequest? = null
        var appInstanceId: String? = null
        var shippingGroups: List<ShippingGroupsRequest>? = null
        var separateDelivery: Boolean? = null
        // Starts with all 32 bits set. Each defaulted property that is read clears its bit
        // (property n clears bit n, and separateDelivery clears bit 20), so bits still set
        // afterwards mark the parameters the defaults constructor must fill.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the key is
            // not in that list.
            when (reader.selectName(options)) {
                0 -> {
                    applicationId = stringAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear, so reading application_id turns -1 into
                    // 0xfffffffe; each following branch clears the next bit in the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bonuses = bonusesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cartId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    cityId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    client_id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    comment = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    customer = customerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    defaultPromotion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    deviceInfo = deviceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    marketingUnits = marketingUnitsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    merchant = merchantAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    payment = paymentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    preorder = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    products = productsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    receiver = receiverAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    servicePointId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    shipping = shippingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    appInstanceId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // shippingGroups has no default value, so it has no mask bit
                    shippingGroups = shippingGroupsAdapter.fromJson(reader)
                }
                20 -> {
                    separateDelivery = booleanAdapter.fromJson(reader)
                    // 0xffefffff clears bit 20; bit 19 is never cleared, because shipping_groups
                    // has no mask bit.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                -1 -> {
                    // After a -1 from selectName the key is still unread, so it must be skipped
                    // before its value can be.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffe80000 has bits 0 to 18 and bit 20 clear and every other bit set, which happens only
        // when all 20 defaulted keys appeared; then no default is needed and the plain constructor
        // avoids reflection. For example, a body with every key except separate_delivery leaves
        // bit 20 set, so the mask is 0xfff80000 and the reflective branch runs.
        if (mask0 == 0xffe80000.toInt()) {
            return CheckoutInfoRequest(
                applicationId = applicationId,
                bonuses = bonuses,
                cartId = cartId,
                cityId = cityId,
                clientId = client_id,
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
                appInstanceId = appInstanceId,
                shippingGroups = shippingGroups,
                separateDelivery = separateDelivery
            )
        } else {
            // The parameter list mirrors the data class's 21 properties in declaration order,
            // followed by the int mask and the marker that Kotlin's synthetic defaults constructor
            // takes. List types are erased to List, and Boolean is looked up in its boxed form to
            // match the nullable parameters. If the data class's parameters change without this
            // list changing, getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckoutInfoRequest> = this.constructorRef
                ?: CheckoutInfoRequest::class.java.getDeclaredConstructor(String::class.java,
                    Bonuses::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Customer::class.java, String::class.java,
                    DeviceInfo::class.java, MarketingUnitsAsString::class.java,
                    Merchant::class.java, Payment::class.java, Boolean::class.javaObjectType,
                    List::class.java, List::class.java, Receiver::class.java, String::class.java,
                    ShippingRequest::class.java, String::class.java,
                    List::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The cache is written only after a successful lookup, so a failed lookup
                        // is tried again on the next call.
                        this.constructorRef = it
                    }
            // Passes the locals in the same order as the lookup above, then the mask, whose set
            // bits tell the constructor which parameters to replace with their declared defaults,
            // then null for the marker. For example, a body with only cart_id leaves the mask at
            // 0xfffffffb, so every property except cartId and shippingGroups takes its default,
            // giving separateDelivery false.
            return localConstructor.newInstance(
                applicationId,
                bonuses,
                cartId,
                cityId,
                client_id,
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
                appInstanceId,
                shippingGroups,
                separateDelivery,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected with NullPointerException instead of being written as JSON null;
     * the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutInfoRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written in declaration order whether or not its value is null; Moshi's
        // JsonWriter drops the name of a null value unless serializeNulls is enabled on the
        // writer.
        writer.beginObject()
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.applicationId)
        writer.name("bonuses")
        bonusesAdapter.toJson(writer, value_.bonuses)
        writer.name("cart_id")
        stringAdapter.toJson(writer, value_.cartId)
        writer.name("city_id")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.name("default_promotion")
        stringAdapter.toJson(writer, value_.defaultPromotion)
        writer.name("device_info")
        deviceInfoAdapter.toJson(writer, value_.deviceInfo)
        writer.name("marketing_units")
        marketingUnitsAdapter.toJson(writer, value_.marketingUnits)
        writer.name("merchant")
        merchantAdapter.toJson(writer, value_.merchant)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("preorder")
        booleanAdapter.toJson(writer, value_.preorder)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value_.promotions)
        writer.name("receiver")
        receiverAdapter.toJson(writer, value_.receiver)
        writer.name("service_point_id")
        stringAdapter.toJson(writer, value_.servicePointId)
        writer.name("shipping")
        shippingAdapter.toJson(writer, value_.shipping)
        writer.name("app_instance_id")
        stringAdapter.toJson(writer, value_.appInstanceId)
        writer.name("shipping_groups")
        shippingGroupsAdapter.toJson(writer, value_.shippingGroups)
        writer.name("separate_delivery")
        booleanAdapter.toJson(writer, value_.separateDelivery)
        writer.endObject()
    }

    /**
     * The resulting text is exactly 41 characters, which matches the capacity given to
     * buildString.
     */
    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter")
            append("(")
            append("CheckoutInfoRequest")
            append(")")
        }
    }
}
