/*
 * Maps ProductsForSyraRenResponse to and from a flat JSON object of thirteen keys. Twelve string
 * fields share one String adapter, and categories uses a List<String> adapter; both are created
 * once per adapter from the Moshi instance. fromJson stores each known key in a local, clears that
 * key's mask bit and skips unknown keys. It then builds the object directly when every key was
 * present, or through the cached reflective defaults constructor otherwise. toJson writes all
 * thirteen keys in the same order as the options list.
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
 * Moshi adapter for ProductsForSyraRenResponse with thirteen optional fields.
 */
class ProductsForSyraRenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsForSyraRenResponse>() {
  /**
   * selectName returns the index in this list, so position n is branch n in fromJson and mask bit
   * n. Adding a key means extending the list, the branches, the mask checks and both constructor
   * signatures together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barcode", "brand", "categories",
      "currency", "image", "model", "old_price", "price", "price_types", "sale_price", "sku",
      "title", "type")

  /**
   * Shared by all twelve String properties, since each needs the same nullable String conversion.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "barcode")

  private val categoriesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  @Volatile
  private var constructorRef: Constructor<ProductsForSyraRenResponse>? = null

  override fun fromJson(reader: JsonReader): ProductsForSyraRenResponse {
    var barcode: String? = null
    var brand: String? = null
    var categories: List<String>? = null
    var currency: String? = null
    var image: String? = null
    var model: String? = null
    var oldPrice: String? = null
    var price: String? = null
    var priceTypes: String? = null
    var salePrice: String? = null
    var sku: String? = null
    var title: String? = null
    var type: String? = null
    // Starts as -1 with all bits set. Every known key clears its own bit, and bits still set at
    // the end mark properties that take their defaults.
    var mask0 = -1
    reader.beginObject()
    // A key repeated in the input is read each time, and the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // barcode
        0 -> {
          barcode = stringAdapter.fromJson(reader)
          // Each mask constant is ~(1 shl n) for key index n: 0xfffffffe clears bit 0 here, and
          // 0xffffefff clears bit 12 for type.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // brand
        1 -> {
          brand = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // categories
        2 -> {
          categories = categoriesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // currency
        3 -> {
          currency = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // image
        4 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // model
        5 -> {
          model = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // old_price
        6 -> {
          oldPrice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // price
        7 -> {
          price = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // price_types
        8 -> {
          priceTypes = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        // sale_price
        9 -> {
          salePrice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        // sku
        10 -> {
          sku = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        // title
        11 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        // type
        12 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has the low 13 bits clear, so it matches only when all thirteen keys were read.
    // Example: an object holding just title and price leaves mask0 at 0xfffff77f, so the
    // reflective path runs.
    return if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProductsForSyraRenResponse(
          barcode = barcode,
          brand = brand,
          categories = categories,
          currency = currency,
          image = image,
          model = model,
          oldPrice = oldPrice,
          price = price,
          priceTypes = priceTypes,
          salePrice = salePrice,
          sku = sku,
          title = title,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProductsForSyraRenResponse> =
          this.constructorRef ?:
          ProductsForSyraRenResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it }
      // Arguments must line up with the thirteen parameter types given to getDeclaredConstructor,
      // followed by the mask as the Int and null for the marker. A mismatch in count or type makes
      // newInstance throw, and two swapped Strings would silently trade values.
      localConstructor.newInstance(
          barcode,
          brand,
          categories,
          currency,
          image,
          model,
          oldPrice,
          price,
          priceTypes,
          salePrice,
          sku,
          title,
          type,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; null properties are handed to the
   * nullable adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value: ProductsForSyraRenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("barcode")
    stringAdapter.toJson(writer, value.barcode)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("old_price")
    stringAdapter.toJson(writer, value.oldPrice)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.name("price_types")
    stringAdapter.toJson(writer, value.priceTypes)
    writer.name("sale_price")
    stringAdapter.toJson(writer, value.salePrice)
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * The 49 passed to buildString is only an initial capacity for the builder.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProductsForSyraRenResponse").append(')') }
}
