/*
 * Converts ProductResultForSyraRenResponse to and from a JSON object with the keys
 * discount_amount, discount_type and products. fromJson reads whatever keys appear, in any order,
 * skips unknown ones, and clears a mask bit for each known key. The final mask decides whether the
 * plain constructor or the reflective synthetic defaults constructor builds the result; that
 * constructor is looked up once and kept in constructorRef. toJson writes all three keys on every
 * call.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi adapter for ProductResultForSyraRenResponse with three optional fields.
 */
class ProductResultForSyraRenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductResultForSyraRenResponse>() {
  /**
   * Positions 0, 1 and 2 here match both the when branches in fromJson and mask bits 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discount_amount", "discount_type",
      "products")

  private val discountAmountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discountAmount")

  private val discountTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "discountType")

  private val productsAdapter: JsonAdapter<List<ProductsForSyraRenResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsForSyraRenResponse::class.java),
      emptySet(), "products")

  @Volatile
  private var constructorRef: Constructor<ProductResultForSyraRenResponse>? = null

  override fun fromJson(reader: JsonReader): ProductResultForSyraRenResponse {
    var discountAmount: Int? = null
    var discountType: String? = null
    var products: List<ProductsForSyraRenResponse>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // discount_amount
        0 -> {
          discountAmount = discountAmountAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null is kept rather than replaced by
          // the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // discount_type
        1 -> {
          discountType = discountTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // products
        2 -> {
          products = productsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so all three keys were read. With only
    // products present, mask0 is 0xfffffffb and the reflective path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProductResultForSyraRenResponse(
          discountAmount = discountAmount,
          discountType = discountType,
          products = products
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProductResultForSyraRenResponse> =
          this.constructorRef ?:
          ProductResultForSyraRenResponse::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it }
      // In that example, the mask passed as the Int argument makes the constructor apply defaults
      // for discountAmount and discountType. The final null fills the DefaultConstructorMarker
      // slot.
      localConstructor.newInstance(
          discountAmount,
          discountType,
          products,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws here; callers that need null output wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ProductResultForSyraRenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discount_amount")
    discountAmountAdapter.toJson(writer, value.discountAmount)
    writer.name("discount_type")
    discountTypeAdapter.toJson(writer, value.discountType)
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ProductResultForSyraRenResponse").append(')') }
}
