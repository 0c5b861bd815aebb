/*
 * Converts ProductInCartRequest.MainProductRequest to and from JSON and accepts null for every
 * field. fromJson collects the six values and clears mask bits 4 and 5 when tradein and
 * tradein_info are read, since only those parameters have defaults. If both were present it calls
 * the constructor directly. Otherwise it calls the synthetic defaults constructor, cached in
 * constructorRef after the first reflective lookup. toJson writes all six keys in options order.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.domain.models.products.TradeInInfo

@Suppress("DEPRECATION")
class ProductInCartRequest_MainProductRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductInCartRequest.MainProductRequest>() {
  /**
   * Index order must match the when cases in fromJson, where 4 is tradein and 5 is tradein_info.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sku", "is_active",
      "quantity","tradein", "tradein_info")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType yields the boxed Boolean adapter, so a JSON null decodes to null instead of
   * failing; it serves both is_active and tradein.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

  private val integerAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

  private val tradeInInfoAdapter: JsonAdapter<TradeInInfo?> =
      moshi.adapter(TradeInInfo::class.java, emptySet(), "tradeinInfo")

  @Volatile
  private var constructorRef:
      Constructor<ProductInCartRequest.MainProductRequest>? = null

  override fun fromJson(reader: JsonReader): ProductInCartRequest.MainProductRequest {
    var id: String? = null
    var sku: String? = null
    var active: Boolean? = null
    var quantity: Int? = null
    var tradeIn: Boolean? = null
    var tradeinInfo: TradeInInfo? = null
    // Bits start set; bit 4 (tradeIn) and bit 5 (tradeinInfo) are cleared when their keys are
    // read, matching their parameter positions.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // id, sku, is_active and quantity have no defaults and no mask bits, so a missing key just
        // stays null.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> sku = stringAdapter.fromJson(reader)
        2 -> active = booleanAdapter.fromJson(reader)
        3 -> quantity = integerAdapter.fromJson(reader)
        4 -> {
          tradeIn = booleanAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          tradeinInfo = tradeInInfoAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with bits 4 and 5 cleared, meaning both tradein keys were seen. A payload
    // with only id and sku keeps mask at -1 and takes the reflective branch. Both defaults are
    // null, so an absent key and an explicit null give the same field value.
    if (mask == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, call the constructor directly
      return ProductInCartRequest.MainProductRequest(
          id = id,
          sku = sku,
          isActive = active,
          quantity = quantity,
          tradeIn = tradeIn,
          tradeinInfo = tradeinInfo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProductInCartRequest.MainProductRequest> =
          this.constructorRef ?:
          ProductInCartRequest.MainProductRequest::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Boolean::class.javaObjectType,
              Int::class.javaObjectType, Boolean::class.javaObjectType, TradeInInfo::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // For each defaulted position whose bit is still set, the synthetic constructor uses the
      // default instead of the argument; the null argument fills the DefaultConstructorMarker
      // slot.
      return localConstructor.newInstance(
          /* id = */ id,
          /* sku = */ sku,
          /* isActive = */ active,
          /* quantity = */ quantity,
          /* tradeIn = */ tradeIn,
          /* tradeinInfo = */ tradeinInfo,
          /* mask = */ mask,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductInCartRequest.MainProductRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // tradein and tradein_info are written even when null; the writer's serializeNulls setting
    // decides whether those keys reach the output.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("quantity")
    integerAdapter.toJson(writer, value.quantity)
    writer.name("tradein")
    booleanAdapter.toJson(writer, value.tradeIn)
    writer.name("tradein_info")
    tradeInInfoAdapter.toJson(writer, value.tradeinInfo)
    writer.endObject()
  }

  /**
   * 61 = 21 for the prefix + 39 for the qualified name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ProductInCartRequest.MainProductRequest")
      .append(')') }
}
