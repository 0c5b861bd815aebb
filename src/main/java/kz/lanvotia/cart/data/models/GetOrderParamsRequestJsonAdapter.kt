/*
 * Converts GetOrderParamsRequest to and from a JSON object with sixteen named keys, passing each
 * value to a child adapter that Moshi supplies once, at construction. fromJson reads keys in any
 * order into local variables and rejects JSON null for the five non-nullable fields. It also
 * clears one bit of a mask for each field that has a constructor default. When every defaulted
 * field was present it calls the primary constructor; otherwise it calls the Kotlin synthetic
 * defaults constructor through reflection and caches it in constructorRef. toJson writes all
 * sixteen keys in a fixed order.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.cart.data.models.cartcontent.ShippingRequest
import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.order.Receiver

@Suppress("DEPRECATION")
class GetOrderParamsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetOrderParamsRequest>() {
  /**
   * Key order here sets the indices that selectName returns in fromJson, so inserting or
   * reordering a name shifts every case in the when block, and that block must change to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bonuses",
      "cart_id", "city_id", "comment", "customer", "default_promotion", "deviceInfo",
      "marketing_units", "merchant", "payment", "preorder", "products", "promotions",
      "service_point_id", "shipping", "receiver")

  /**
   * One untyped adapter serves bonuses, customer, deviceInfo, marketing_units, merchant and
   * payment; values come back as the maps, lists, strings, Doubles and booleans that Moshi's
   * object adapter builds.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "bonuses")

  /**
   * Used for cart_id, city_id and default_promotion, whose nulls fromJson turns into errors; the
   * nullable comment and service_point_id go through commentAdapter instead.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cartId")

  private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  /**
   * Primitive Boolean adapter for preorder; fromJson rejects a JSON null for it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPreOrder")

  private val productsAdapter: JsonAdapter<List<Product>> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "products")

  private val promotionsAdapter: JsonAdapter<List<Promotion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(),
      "promotions")

  private val shippingAdapter: JsonAdapter<ShippingRequest?> =
      moshi.adapter(ShippingRequest::class.java, emptySet(), "shipping")

  private val receiverAdapter: JsonAdapter<Receiver?> =
      moshi.adapter(Receiver::class.java, emptySet(), "receiver")

  @Volatile
  private var constructorRef: Constructor<GetOrderParamsRequest>? = null

  override fun fromJson(reader: JsonReader): GetOrderParamsRequest {
    var bonuses: Any? = null
    var cartId: String? = null
    var cityId: String? = null
    var comment: String? = null
    var customer: Any? = null
    var defaultPromotion: String? = null
    var deviceInfo: Any? = null
    var marketingUnits: Any? = null
    var merchant: Any? = null
    var payment: Any? = null
    // Starts as false rather than null, but this value is never used unless preorder was read:
    // otherwise bit 10 stays set and the constructor default replaces it.
    var isPreOrder: Boolean? = false
    var products: List<Product>? = null
    var promotions: List<Promotion>? = null
    var servicePointId: String? = null
    var shipping: ShippingRequest? = null
    var receiver: Receiver? = null
    // Every bit starts set, and reading a defaulted parameter clears the bit at its constructor
    // position: bonuses clears bit 0 and receiver clears bit 15. Bits 1, 2 and 11 (cartId, cityId,
    // products) are never cleared, because those parameters have no default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, so extra fields in the
          // payload are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bonuses = anyAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          cartId = stringAdapter.fromJson(reader)
          // A present but null cart_id fails here; an absent one fails later with missingProperty.
          if (cartId == null) {
            throw Util.unexpectedNull("cartId", "cart_id", reader)
          }
        }
        2 -> {
          cityId = stringAdapter.fromJson(reader)
          if (cityId == null) {
            throw Util.unexpectedNull("cityId", "city_id", reader)
          }
        }
        3 -> {
          comment = commentAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          customer = anyAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // default_promotion uses the non-null adapter, so a null throws; leaving the key out is
          // still allowed and gives the constructor default.
          defaultPromotion = stringAdapter.fromJson(reader)
          if (defaultPromotion == null) {
            throw Util.unexpectedNull("defaultPromotion", "default_promotion", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          deviceInfo = anyAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          marketingUnits = anyAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          merchant = anyAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          payment = anyAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          isPreOrder = booleanAdapter.fromJson(reader)
          if (isPreOrder == null) {
            throw Util.unexpectedNull("isPreOrder", "preorder", reader)
          }
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          products = productsAdapter.fromJson(reader)
          if (products == null) {
            throw Util.unexpectedNull("products", "products", reader)
          }
        }
        12 -> {
          promotions = promotionsAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          // Shares the nullable String adapter with comment, so a null service_point_id is
          // accepted.
          servicePointId = commentAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          shipping = shippingAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          receiver = receiverAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff0806 keeps only bits 1, 2 and 11 set in the low half, so it matches only when all
    // thirteen defaulted keys appeared. For example, a payload without comment leaves bit 3 set,
    // which gives 0xffff080e and sends the call to the reflective branch.
    if (mask == 0xffff0806.toInt()) {
      // All parameters with defaults are set, call the constructor directly
      return GetOrderParamsRequest(
          bonuses = bonuses,
          cartId = cartId ?: throw Util.missingProperty("cartId", "cart_id", reader),
          cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
          comment = comment,
          customer = customer,
          defaultPromotion = defaultPromotion as String,
          deviceInfo = deviceInfo,
          marketingUnits = marketingUnits,
          merchant = merchant,
          payment = payment,
          isPreOrder = isPreOrder as Boolean,
          products = products ?: throw Util.missingProperty("products", "products", reader),
          promotions = promotions,
          servicePointId = servicePointId,
          shipping = shipping,
          receiver = receiver
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetOrderParamsRequest> =
          this.constructorRef ?:
          GetOrderParamsRequest::class.java.getDeclaredConstructor(Any::class.java,
              String::class.java, String::class.java, String::class.java, Any::class.java,
              String::class.java, Any::class.java, Any::class.java, Any::class.java, Any::class.java,
              Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
              String::class.java, ShippingRequest::class.java, Receiver::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The mask tells the synthetic constructor which arguments to replace with their declared
      // defaults, and it ignores the values passed in those positions. The trailing null fills the
      // DefaultConstructorMarker slot.
      val `result` = localConstructor.newInstance(
          /* bonuses = */ bonuses,
          /* cartId = */ cartId ?: throw Util.missingProperty("cartId", "cart_id", reader),
          /* cityId = */ cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
          /* comment = */ comment,
          /* customer = */ customer,
          /* defaultPromotion = */ defaultPromotion,
          /* deviceInfo = */ deviceInfo,
          /* marketingUnits = */ marketingUnits,
          /* merchant = */ merchant,
          /* payment = */ payment,
          /* isPreOrder = */ isPreOrder,
          /* products = */ products ?: throw Util.missingProperty("products", "products", reader),
          /* promotions = */ promotions,
          /* servicePointId = */ servicePointId,
          /* shipping = */ shipping,
          /* receiver = */ receiver,
          /* mask = */ mask,
          /* DefaultConstructorMarker = */ null
      )
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: GetOrderParamsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. Null-valued keys are dropped unless the
    // writer has serializeNulls enabled, so a partially filled object can serialize with keys
    // missing.
    writer.beginObject()
    writer.name("bonuses")
    anyAdapter.toJson(writer, value.bonuses)
    writer.name("cart_id")
    stringAdapter.toJson(writer, value.cartId)
    writer.name("city_id")
    stringAdapter.toJson(writer, value.cityId)
    writer.name("comment")
    commentAdapter.toJson(writer, value.comment)
    writer.name("customer")
    anyAdapter.toJson(writer, value.customer)
    writer.name("default_promotion")
    stringAdapter.toJson(writer, value.defaultPromotion)
    writer.name("deviceInfo")
    anyAdapter.toJson(writer, value.deviceInfo)
    writer.name("marketing_units")
    anyAdapter.toJson(writer, value.marketingUnits)
    writer.name("merchant")
    anyAdapter.toJson(writer, value.merchant)
    writer.name("payment")
    anyAdapter.toJson(writer, value.payment)
    writer.name("preorder")
    booleanAdapter.toJson(writer, value.isPreOrder)
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.name("promotions")
    promotionsAdapter.toJson(writer, value.promotions)
    writer.name("service_point_id")
    commentAdapter.toJson(writer, value.servicePointId)
    writer.name("shipping")
    shippingAdapter.toJson(writer, value.shipping)
    writer.name("receiver")
    receiverAdapter.toJson(writer, value.receiver)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetOrderParamsRequest").append(')') }
}
