/*
 * Converts Product to and from JSON for Moshi. fromJson matches each key to an index in options
 * and decodes its value with one of four shared delegate adapters. A bit mask tracks which
 * defaulted parameters were seen, and that mask selects either the primary constructor or a cached
 * reflective defaults constructor. toJson writes all fifteen keys back in a fixed order.
 */
package kz.lanvotia.mobile.model.productDetails.productPromotions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson are
   * numbered to match, so the names cannot be reordered without renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discount", "image", "old_price",
      "price_type", "type", "price", "total_price", "old_total_price", "currency", "brand",
      "model", "sku", "title", "categories", "categories_ru")

  /**
   * Shared by discount, totalPrice and oldTotalPrice, so all three decode the same way.
   */
  private val discountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discount")

  /**
   * Shared by all eight non-null String properties; fromJson checks each result for null itself.
   */
  private val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Reused for both categories and categoriesRu.
   */
  private val categoriesAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  @Volatile
  private var cachedConstructor: Constructor<Product>? = null

  override fun fromJson(reader: JsonReader): Product {
    // Starts with all 32 bits set; reading a defaulted key clears bit n for constructor parameter
    // n, so any bit still set afterwards means that parameter should take its default.
    var _mask0 = -1
    reader.beginObject()
    var discount: Int? = null
    var image: String? = null
    var oldPrice: String? = null
    var priceType: String? = null
    var type: String? = null
    var price: String? = null
    var totalPrice: Int? = null
    var oldTotalPrice: Int? = null
    var currency: String? = null
    var brand: String? = null
    var model: String? = null
    var sku: String? = null
    var title: String? = null
    var categories: List<String?>? = null
    var categoriesRu: List<String?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          discount = discountAdapter.fromJson(reader)
        }
        1 -> {
          image = imageAdapter.fromJson(reader)
          // A key present with a JSON null throws here; only a key that is absent altogether falls
          // back to the empty-string default.
          if (image == null) {
            throw Util.unexpectedNull("image", "image", reader)
          }
          // image is parameter 1, so clearing bit 0x2 records that it was supplied.
          _mask0 = _mask0 and 0x00000002.inv()
        }
        2 -> {
          oldPrice = imageAdapter.fromJson(reader)
          if (oldPrice == null) {
            throw Util.unexpectedNull("oldPrice", "old_price", reader)
          }
          _mask0 = _mask0 and 0x00000004.inv()
        }
        3 -> {
          priceType = imageAdapter.fromJson(reader)
          if (priceType == null) {
            throw Util.unexpectedNull("priceType", "price_type", reader)
          }
          _mask0 = _mask0 and 0x00000008.inv()
        }
        4 -> {
          type = typeAdapter.fromJson(reader)
        }
        5 -> {
          price = imageAdapter.fromJson(reader)
          if (price == null) {
            throw Util.unexpectedNull("price", "price", reader)
          }
          _mask0 = _mask0 and 0x00000020.inv()
        }
        6 -> {
          totalPrice = discountAdapter.fromJson(reader)
        }
        7 -> {
          oldTotalPrice = discountAdapter.fromJson(reader)
        }
        8 -> {
          currency = imageAdapter.fromJson(reader)
          if (currency == null) {
            throw Util.unexpectedNull("currency", "currency", reader)
          }
          _mask0 = _mask0 and 0x00000100.inv()
        }
        9 -> {
          brand = typeAdapter.fromJson(reader)
        }
        10 -> {
          model = imageAdapter.fromJson(reader)
          if (model == null) {
            throw Util.unexpectedNull("model", "model", reader)
          }
          _mask0 = _mask0 and 0x00000400.inv()
        }
        11 -> {
          sku = imageAdapter.fromJson(reader)
          if (sku == null) {
            throw Util.unexpectedNull("sku", "sku", reader)
          }
          _mask0 = _mask0 and 0x00000800.inv()
        }
        12 -> {
          title = imageAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          _mask0 = _mask0 and 0x00001000.inv()
        }
        13 -> {
          categories = categoriesAdapter.fromJson(reader)
        }
        14 -> {
          categoriesRu = categoriesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the reader would stay positioned on it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFE2D1 is -1 with bits 0x2, 0x4, 0x8, 0x20, 0x100, 0x400, 0x800 and 0x1000 cleared
    // (together 0x1D2E), one bit for each of the eight defaulted parameters; JSON missing only
    // "sku" leaves 0x800 set, giving 0xFFFFEAD1, which takes the else branch.
    if (_mask0 == 0xFFFFE2D1.toInt()) {
      // Every parameter that has a default value was read, so the primary constructor is used.
      return Product(
        discount = discount,
        image = image!!,
        oldPrice = oldPrice!!,
        priceType = priceType!!,
        type = type,
        price = price!!,
        totalPrice = totalPrice,
        oldTotalPrice = oldTotalPrice,
        currency = currency!!,
        brand = brand,
        model = model!!,
        sku = sku!!,
        title = title!!,
        categories = categories,
        categoriesRu = categoriesRu
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = cachedConstructor
      // Looks up the Kotlin-generated constructor that takes the 15 properties plus an Int mask
      // and a DefaultConstructorMarker; that constructor fills in the default for each parameter
      // whose mask bit is set.
      val constructor: Constructor<Product> =
          localConstructor
              ?: Product::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The trailing null fills the marker parameter; absent defaulted strings arrive here as null
      // and are replaced by "".
      return constructor.newInstance(discount, image, oldPrice, priceType, type, price, totalPrice,
          oldTotalPrice, currency, brand, model, sku, title, categories, categoriesRu, _mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Product?) {
    if (value == null) {
      // A null Product is rejected; callers that need null output wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, even for null properties; whether a null is actually emitted depends
    // on the writer's serializeNulls setting.
    writer.name("discount")
    discountAdapter.toJson(writer, value.discount)
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("old_price")
    imageAdapter.toJson(writer, value.oldPrice)
    writer.name("price_type")
    imageAdapter.toJson(writer, value.priceType)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("price")
    imageAdapter.toJson(writer, value.price)
    writer.name("total_price")
    discountAdapter.toJson(writer, value.totalPrice)
    writer.name("old_total_price")
    discountAdapter.toJson(writer, value.oldTotalPrice)
    writer.name("currency")
    imageAdapter.toJson(writer, value.currency)
    writer.name("brand")
    typeAdapter.toJson(writer, value.brand)
    writer.name("model")
    imageAdapter.toJson(writer, value.model)
    writer.name("sku")
    imageAdapter.toJson(writer, value.sku)
    writer.name("title")
    imageAdapter.toJson(writer, value.title)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("categories_ru")
    categoriesAdapter.toJson(writer, value.categoriesRu)
    writer.endObject()
  }

  /**
   * The capacity of 29 is the exact length of "GeneratedJsonAdapter(Product)": 21 + 7 + 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Product").append(')') }
}
