/*
 * Converts order JSON objects to OrderResponse and back, passing each field to a per-type Moshi
 * adapter that is looked up once when the adapter is built. Reading walks the object key by key
 * and matches each name against the options table. That table's positions must stay in step with
 * the numbered branches of fromJson. OrderResponse is built only after the whole object has been
 * consumed. Writing emits all thirty keys in the same order as the table, and the wire key
 * check_file_name maps to receiptFileName in both directions. No key is required on read, so an
 * absent key leaves its property null.
 */
package kz.lanvotia.cart.data.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import kz.lanvotia.cart.data.models.cartcontent.ShippingResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.order.Bonuses
import kz.lanvotia.domain.models.order.Customer
import kz.lanvotia.domain.models.order.MarketingUnits
import kz.lanvotia.domain.models.order.Merchant
import kz.lanvotia.domain.models.order.Receiver
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

/**
 * Keeps only read-only references set up in the constructor, namely the name table and the child
 * adapters.
 */
class OrderResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderResponse>() {
  /**
   * A name's position in this list is the index selectName returns, so cancel_available at
   * position 4 lands in branch 4 of fromJson. Inserting a name anywhere but the end shifts every
   * later branch. Options.of pre-encodes the names so the reader can match them without building
   * strings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_instance_id",
      "application_id", "bonuses", "calculation", "cancel_available", "cart_id", "city_id",
      "client_id", "comment", "created_at", "expired_at", "customer", "device_info", "external_id",
      "id", "marketing_units", "merchant", "payment", "preorder", "products", "promotions",
      "receiver", "service_point_id", "shipping", "status", "updated_at", "receipt_link",
      "is_retail", "check_file_name", "shipping_groups")

  /**
   * A single String adapter serves every string key. The last argument is only the property name
   * that Moshi can put in lookup error messages, here the first field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appInstanceId")

  private val bonusesAdapter: JsonAdapter<Bonuses> = moshi.adapter(Bonuses::class.java, emptySet(),
      "bonuses")

  private val calculationAdapter: JsonAdapter<Calculation> = moshi.adapter(Calculation::class.java,
      emptySet(), "calculation")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean rather than the primitive, so a Kotlin
   * null can be carried. The Long adapter below does the same for id.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancelAvailable")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val customerAdapter: JsonAdapter<Customer> = moshi.adapter(Customer::class.java,
      emptySet(), "customer")

  private val deviceInfoAdapter: JsonAdapter<DeviceInfo> = moshi.adapter(DeviceInfo::class.java,
      emptySet(), "deviceInfo")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val marketingUnitsAdapter: JsonAdapter<MarketingUnits?> =
      moshi.adapter(MarketingUnits::class.java, emptySet(), "marketingUnits")

  private val merchantAdapter: JsonAdapter<Merchant> = moshi.adapter(Merchant::class.java,
      emptySet(), "merchant")

  private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java, emptySet(),
      "payment")

  /**
   * newParameterizedType builds the List<ProductCC> type at runtime, so Moshi supplies a
   * collection adapter that reads each element with the ProductCC adapter. The promotions and
   * shipping groups lists are resolved the same way.
   */
  private val productsAdapter: JsonAdapter<List<ProductCC>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(),
      "products")

  private val promotionsAdapter: JsonAdapter<List<Promotion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(),
      "promotions")

  private val receiverAdapter: JsonAdapter<Receiver> = moshi.adapter(Receiver::class.java,
      emptySet(), "receiver")

  private val shippingAdapter: JsonAdapter<ShippingResponse> =
      moshi.adapter(ShippingResponse::class.java, emptySet(), "shipping")

  private val shippingGroupsAdapter: JsonAdapter<List<OrderDetailsShippingGroupsResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderDetailsShippingGroupsResponse::class.java), emptySet(), "shippingGroups")


  /**
   * The capacity of 35 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 13
   * for "OrderResponse" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OrderResponse").append(')')
    }

  /**
   * Each local starts null and changes only when its key is read, so a missing key stays null and
   * a repeated key keeps its last value. For example, {"id":7,"status":"NEW","x":1} matches id at
   * index 14 and status at index 24, and skips x. The result is an OrderResponse with id 7, status
   * NEW and every other property null.
   */
  override fun fromJson(reader: JsonReader): OrderResponse {
    var appInstanceId: String? = null
    var applicationId: String? = null
    var bonuses: Bonuses? = null
    var calculation: Calculation? = null
    var cancelAvailable: Boolean? = null
    var cartId: String? = null
    var cityId: String? = null
    var clientId: String? = null
    var comment: String? = null
    var createdAt: Date? = null
    var expiredAt: Date? = null
    var customer: Customer? = null
    var deviceInfo: DeviceInfo? = null
    var externalId: String? = null
    var id: Long? = null
    var marketingUnits: MarketingUnits? = null
    var merchant: Merchant? = null
    var payment: Payment? = null
    var preorder: Boolean? = null
    var products: List<ProductCC>? = null
    var promotions: List<Promotion>? = null
    var receiver: Receiver? = null
    var servicePointId: String? = null
    var shipping: ShippingResponse? = null
    var status: String? = null
    var updatedAt: String? = null
    var receiptLink: String? = null
    var isRetail: Boolean? = null
    var checkFileName: String? = null
	var shippingGroups: List<OrderDetailsShippingGroupsResponse>? = null
    // beginObject throws unless the next token opens an object, so a top-level array or literal is
    // rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matching name and returns its index in options. For an unknown name
      // it returns -1 without consuming anything.
      when (reader.selectName(options)) {
        0 -> {
          appInstanceId = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          applicationId = nullableStringAdapter.fromJson(reader)
        }

        2 -> {
          bonuses = bonusesAdapter.fromJson(reader)
        }

        3 -> {
          calculation = calculationAdapter.fromJson(reader)
        }

        4 -> {
          cancelAvailable = nullableBooleanAdapter.fromJson(reader)
        }

        5 -> {
          cartId = nullableStringAdapter.fromJson(reader)
        }

        6 -> {
          cityId = nullableStringAdapter.fromJson(reader)
        }

        7 -> {
          clientId = nullableStringAdapter.fromJson(reader)
        }

        8 -> {
          comment = nullableStringAdapter.fromJson(reader)
        }

        9 -> {
          createdAt = nullableDateAdapter.fromJson(reader)
        }

        10 -> {
          expiredAt = nullableDateAdapter.fromJson(reader)
        }

        11 -> {
          customer = customerAdapter.fromJson(reader)
        }

        12 -> {
          deviceInfo = deviceInfoAdapter.fromJson(reader)
        }

        13 -> {
          externalId = nullableStringAdapter.fromJson(reader)
        }

        14 -> {
          id = nullableLongAdapter.fromJson(reader)
        }

        15 -> {
          marketingUnits = marketingUnitsAdapter.fromJson(reader)
        }

        16 -> {
          merchant = merchantAdapter.fromJson(reader)
        }

        17 -> {
          payment = paymentAdapter.fromJson(reader)
        }

        18 -> {
          preorder = nullableBooleanAdapter.fromJson(reader)
        }

        19 -> {
          products = productsAdapter.fromJson(reader)
        }

        20 -> {
          promotions = promotionsAdapter.fromJson(reader)
        }

        21 -> {
          receiver = receiverAdapter.fromJson(reader)
        }

        22 -> {
          servicePointId = nullableStringAdapter.fromJson(reader)
        }

        23 -> {
          shipping = shippingAdapter.fromJson(reader)
        }

        24 -> {
          status = nullableStringAdapter.fromJson(reader)
        }

        25 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
        }
        26 -> {
          receiptLink = nullableStringAdapter.fromJson(reader)
        }
        27 -> {
          isRetail = nullableBooleanAdapter.fromJson(reader)
        }
        28 -> {
          checkFileName = nullableStringAdapter.fromJson(reader)
        }
        29 -> {
          shippingGroups = shippingGroupsAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unmatched name, and skipValue then discards its whole value,
          // nested objects and arrays included, so extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    // The constructor runs only after the closing brace is consumed, so an input error anywhere
    // inside the object aborts before an OrderResponse is built.
    reader.endObject()
    return OrderResponse(
        appInstanceId = appInstanceId,
        applicationId = applicationId,
        bonuses = bonuses,
        calculation = calculation,
        cancelAvailable = cancelAvailable,
        cartId = cartId,
        cityId = cityId,
        clientId = clientId,
        comment = comment,
        createdAt = createdAt,
        expiredAt = expiredAt,
        customer = customer,
        deviceInfo = deviceInfo,
        externalId = externalId,
        id = id,
        marketingUnits = marketingUnits,
        merchant = merchant,
        payment = payment,
        preorder = preorder,
        products = products,
        promotions = promotions,
        receiver = receiver,
        servicePointId = servicePointId,
        shipping = shipping,
        status = status,
        updatedAt = updatedAt,
        receiptLink = receiptLink,
        isRetail = isRetail,
        receiptFileName = checkFileName,
        shippingGroups = shippingGroups
    )
  }

  /**
   * Writes the keys in the same order as the options table, each through the same adapter that
   * reads it. Whether a null property comes out as JSON null depends on that adapter and on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: OrderResponse?) {
    if (value == null) {
      // Only a non-null OrderResponse is accepted here. A null value must be handled by wrapping
      // this adapter with nullSafe(), which intercepts null before this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_instance_id")
    nullableStringAdapter.toJson(writer, value.appInstanceId)
    writer.name("application_id")
    nullableStringAdapter.toJson(writer, value.applicationId)
    writer.name("bonuses")
    bonusesAdapter.toJson(writer, value.bonuses)
    writer.name("calculation")
    calculationAdapter.toJson(writer, value.calculation)
    writer.name("cancel_available")
    nullableBooleanAdapter.toJson(writer, value.cancelAvailable)
    writer.name("cart_id")
    nullableStringAdapter.toJson(writer, value.cartId)
    writer.name("city_id")
    nullableStringAdapter.toJson(writer, value.cityId)
    writer.name("client_id")
    nullableStringAdapter.toJson(writer, value.clientId)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("created_at")
    nullableDateAdapter.toJson(writer, value.createdAt)
    writer.name("expired_at")
    nullableDateAdapter.toJson(writer, value.expiredAt)
    writer.name("customer")
    customerAdapter.toJson(writer, value.customer)
    writer.name("device_info")
    deviceInfoAdapter.toJson(writer, value.deviceInfo)
    writer.name("external_id")
    nullableStringAdapter.toJson(writer, value.externalId)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("marketing_units")
    marketingUnitsAdapter.toJson(writer, value.marketingUnits)
    writer.name("merchant")
    merchantAdapter.toJson(writer, value.merchant)
    writer.name("payment")
    paymentAdapter.toJson(writer, value.payment)
    writer.name("preorder")
    nullableBooleanAdapter.toJson(writer, value.preorder)
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.name("promotions")
    promotionsAdapter.toJson(writer, value.promotions)
    writer.name("receiver")
    receiverAdapter.toJson(writer, value.receiver)
    writer.name("service_point_id")
    nullableStringAdapter.toJson(writer, value.servicePointId)
    writer.name("shipping")
    shippingAdapter.toJson(writer, value.shipping)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.name("receipt_link")
    nullableStringAdapter.toJson(writer, value.receiptLink)
    writer.name("is_retail")
    nullableBooleanAdapter.toJson(writer, value.isRetail)
    writer.name("check_file_name")
    // receiptFileName is written under check_file_name, the same key fromJson reads it from, so
    // writing then reading keeps the value.
    nullableStringAdapter.toJson(writer, value.receiptFileName)
    writer.name("shipping_groups")
    shippingGroupsAdapter.toJson(writer, value.shippingGroups)
    writer.endObject()
  }

}
