/*
 * Converts AddProductToCartRequest to and from JSON. It reads the object's keys in any order,
 * hands each value to the adapter for that field's type, and then builds the object. A bit mask
 * records which defaulted fields were present. When both list fields appeared, the plain
 * constructor is called; otherwise the defaults constructor is found by reflection and kept in
 * constructorRef. Writing emits all three keys in a fixed order.
 */
package kz.lanvotia.domain.models.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AddProductToCartRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddProductToCartRequest>() {
  /**
   * selectName returns a key's position in this list, so the branch numbers 0 to 2 in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "promotions",
      "related_products")

  private val productAdapter: JsonAdapter<AddProductToCartRequest.ProductRequest> =
      moshi.adapter(AddProductToCartRequest.ProductRequest::class.java, emptySet(), "product")

  private val promotionsAdapter: JsonAdapter<List<AddProductToCartRequest.PromotionRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AddProductToCartRequest.PromotionRequest::class.java), emptySet(), "promotion")

  private val relatedProductsAdapter: JsonAdapter<List<AddProductToCartRequest.ProductRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AddProductToCartRequest.ProductRequest::class.java), emptySet(), "relatedProducts")

  // Constructor with default arguments, looked up once on first use.
  @Volatile
  private var constructorRef: Constructor<AddProductToCartRequest>? = null

  public override fun fromJson(reader: JsonReader): AddProductToCartRequest {
    var product: AddProductToCartRequest.ProductRequest? = null
    var promotion: List<AddProductToCartRequest.PromotionRequest>? = null
    var relatedProducts: List<AddProductToCartRequest.ProductRequest>? = null
    // Starts with every bit set. Bit 1 is cleared when promotions is read and bit 2 when
    // related_products is read. Bit 0 belongs to product, which has no default, so it is never
    // cleared.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          product = productAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("product", "product", reader)
        }
        1 -> {
          promotion = promotionsAdapter.fromJson(reader)
          // 0xfffffffd is -1 with only bit 1 cleared. A JSON null here still counts as present and
          // stores null, which matches the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          relatedProducts = relatedProductsAdapter.fromJson(reader)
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
    // All parameters with defaults were present, so the primary constructor can be used.
    if (mask0 == 0xfffffff9.toInt()) {
      return AddProductToCartRequest(
        product = product ?: throw Util.missingProperty("product", "product", reader),
        promotion = promotion,
        relatedProducts = relatedProducts
      )
    } else {
      // The parameter types are the three fields, then the int mask, then the marker, which is the
      // shape Kotlin gives a constructor with defaults.
      val localConstructor: Constructor<AddProductToCartRequest> = this.constructorRef
          ?: AddProductToCartRequest::class.java.getDeclaredConstructor(
          AddProductToCartRequest.ProductRequest::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Every parameter whose bit is still set in mask0 takes its declared default instead of the
      // value passed here; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          product ?: throw Util.missingProperty("product", "product", reader),
          promotion,
          relatedProducts,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddProductToCartRequest?) {
    // Only non-null values are written; nullable values need the nullSafe() wrapper the message
    // names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("promotions")
    // A null list is passed on as is, and with the writer's default settings a null value is
    // dropped together with its name.
    promotionsAdapter.toJson(writer, value_.promotion)
    writer.name("related_products")
    relatedProductsAdapter.toJson(writer, value_.relatedProducts)
    writer.endObject()
  }

  /**
   * The capacity only sizes the builder; the text is the same either way.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AddProductToCartRequest").append(')') }
}
