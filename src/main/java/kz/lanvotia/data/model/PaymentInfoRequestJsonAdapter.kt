/*
 * Reads and writes PaymentInfoRequest while keeping the Kotlin default values of its constructor.
 * fromJson records in mask0 which defaulted parameters appeared in the input. When all seven did,
 * it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor through
 * reflection, passing the mask so that the absent ones take their declared defaults. That
 * constructor is looked up once and cached in constructorRef. toJson writes all ten keys in
 * declaration order.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentInfoRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentInfoRequest>() {
  /**
   * Branch i in fromJson handles the i-th name, and bit i of mask0 belongs to the i-th constructor
   * parameter, so the order must match the constructor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city_id", "bonuses",
      "is_tradein", "delivery_type", "grand_total_sum", "products", "marketing", "promotions",
      "merchant", "separate_delivery")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cityId")

  /**
   * javaObjectType requests the boxed Boolean, so the optional flags can carry null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isTradeIn")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "productsSkuList")

  private val marketingAdapter: JsonAdapter<PaymentInfoRequest.Marketing?> =
      moshi.adapter(PaymentInfoRequest.Marketing::class.java, emptySet(), "marketing")

  private val checkoutPromotionsListAdapter:
      JsonAdapter<List<PaymentInfoRequest.CheckoutPromotionsRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PaymentInfoRequest.CheckoutPromotionsRequest::class.java), emptySet(), "promotions")

  /**
   * Concurrent first calls may each look up the constructor; any result works, and later calls
   * reuse the stored one.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentInfoRequest>? = null

  override fun fromJson(reader: JsonReader): PaymentInfoRequest {
    var cityId: String? = null
    var bonuses: String? = null
    var isTradeIn: Boolean? = null
    var deliveryType: String? = null
    var grandTotalSum: String? = null
    var productsSkuList: List<String>? = null
    var marketing: PaymentInfoRequest.Marketing? = null
    var promotions: List<PaymentInfoRequest.CheckoutPromotionsRequest>? = null
    var merchantCode: String? = null
    var separateDelivery: Boolean? = null
    // All bits start set, meaning "use the default", and reading a defaulted key clears its bit.
    // Bits 0, 1 and 5 (cityId, bonuses and productsSkuList) have no default and are never cleared.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cityId = stringAdapter.fromJson(reader)
        }
        1 -> {
          bonuses = stringAdapter.fromJson(reader)
        }
        2 -> {
          isTradeIn = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          deliveryType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          grandTotalSum = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          productsSkuList = stringListAdapter.fromJson(reader)
        }
        6 -> {
          marketing = marketingAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          // The bit is cleared even for a JSON null: "promotions": null yields null, while an
          // absent key leaves bit 7 set and yields listOf().
          promotions = checkoutPromotionsListAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          merchantCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          separateDelivery = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xFFFFFC23.toInt()) {
      return PaymentInfoRequest(
        cityId = cityId,
        bonuses = bonuses,
        isTradeIn = isTradeIn,
        deliveryType = deliveryType,
        grandTotalSum = grandTotalSum,
        productsSkuList = productsSkuList,
        marketing = marketing,
        promotions = promotions,
        merchantCode = merchantCode,
        isSeparateDelivery = separateDelivery,
      )
    } else {
      // The parameter types must match the defaults constructor exactly: the ten values, then the
      // Int mask, then the marker type.
      val localConstructor = constructorRef ?:
          PaymentInfoRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
          List::class.java, PaymentInfoRequest.Marketing::class.java, List::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Example: an input lacking only marketing leaves bit 6 set, so mask0 = 0xFFFFFC63 and
      // marketing gets its null default while the read values are used elsewhere. The trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
          cityId,
          bonuses,
          isTradeIn,
          deliveryType,
          grandTotalSum,
          productsSkuList,
          marketing,
          promotions,
          merchantCode,
          separateDelivery,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether null entries appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("city_id")
    stringAdapter.toJson(writer, value_.cityId)
    writer.name("bonuses")
    stringAdapter.toJson(writer, value_.bonuses)
    writer.name("is_tradein")
    booleanAdapter.toJson(writer, value_.isTradeIn)
    writer.name("delivery_type")
    stringAdapter.toJson(writer, value_.deliveryType)
    writer.name("grand_total_sum")
    stringAdapter.toJson(writer, value_.grandTotalSum)
    writer.name("products")
    stringListAdapter.toJson(writer, value_.productsSkuList)
    writer.name("marketing")
    marketingAdapter.toJson(writer, value_.marketing)
    writer.name("promotions")
    checkoutPromotionsListAdapter.toJson(writer, value_.promotions)
    writer.name("merchant")
    stringAdapter.toJson(writer, value_.merchantCode)
    writer.name("separate_delivery")
    booleanAdapter.toJson(writer, value_.isSeparateDelivery)
    writer.endObject()
  }

  /**
   * 40 = 21 + 18 + 1, the exact length of the result.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentInfoRequest").append(')') }
}
