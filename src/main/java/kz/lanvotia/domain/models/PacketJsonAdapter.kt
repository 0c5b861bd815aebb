/*
 * Reads and writes a Packet as a JSON object with snake_case keys. fromJson walks the object once,
 * storing each known value in a local and clearing one bit of mask0 per key. If all sixteen keys
 * appeared it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor,
 * looked up by reflection once and cached in constructorRef, and passes the mask so that absent
 * fields take their defaults. toJson writes all sixteen keys in one fixed order through the shared
 * per-type adapters.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker

class PacketJsonAdapter(moshi: Moshi) : JsonAdapter<Packet>() {
  /**
   * The position of each name is the index selectName returns, and it matches the when branches
   * and mask bits in fromJson (index n clears bit 1 shl n). Reordering this list without changing
   * those branches puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at",
      "updated_at", "old_price", "price", "price_usd", "title", "descriptions", "sku", "type",
      "id", "is_available", "categories", "images", "brand", "is_black_status_promo",
      "packet_service_type")

  /**
   * A single Date adapter serves both created_at and updated_at.
   */
  private val createdAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  /**
   * Boxed Int type, so the value can be null; shared by old_price and price.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "oldPrice")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "priceUsd")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Built as the parameterized type List<String>; shared by descriptions, categories and images.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "descriptions")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAvailable")

  @Volatile
  private var constructorRef: Constructor<Packet>? = null

  override fun fromJson(reader: JsonReader): Packet {
    // Starts with all 32 bits set; each key found clears its own bit among the low 16. For
    // example, JSON with only price and title gives -1 and ~8 and ~32, leaving bits 3 and 5
    // cleared and the other 14 low bits still set.
    var mask0 = -1
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var oldPrice: Int? = null
    var price: Int? = null
    var priceUsd: Double? = null
    var title: String? = null
    var descriptions: List<String>? = null
    var sku: String? = null
    var type: String? = null
    var id: String? = null
    var isAvailable: Boolean? = null
    var categories: List<String>? = null
    var images: List<String>? = null
    var brand: String? = null
    var isBlackStatus: Boolean? = null
    var serviceType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the name in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> {
          createdAt = createdAtAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          updatedAt = createdAtAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          oldPrice = integerAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          price = integerAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          priceUsd = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          descriptions = stringListAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          sku = stringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          isAvailable = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          categories = stringListAdapter.fromJson(reader)
          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          images = stringListAdapter.fromJson(reader)
          mask0 = mask0 and (4096.inv())
        }
        13 -> {
          brand = stringAdapter.fromJson(reader)
          mask0 = mask0 and (8192.inv())
        }
        14 -> {
          isBlackStatus = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (16384.inv())
        }
        15 -> {
          serviceType = stringAdapter.fromJson(reader)
          mask0 = mask0 and (32768.inv())
        }
        -1 -> {
          // An unknown key's name and value are both consumed so that the next hasNext/selectName
          // starts at the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff0000 means all 16 low bits were cleared, so every key appeared, even if some carried
    // JSON null. The high 16 bits stay set because no branch touches them.
    if (mask0 == 0xffff0000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Packet(
        createdAt = createdAt,
        updatedAt = updatedAt,
        oldPrice = oldPrice,
        price = price,
        priceUsd = priceUsd,
        title = title,
        descriptions = descriptions,
        sku = sku,
        type = type,
        id = id,
        isAvailable = isAvailable,
        categories = categories,
        images = images,
        brand = brand,
        isBlackStatus = isBlackStatus,
        serviceType = serviceType
      )
    } else {
      // Some fields were absent: use the synthetic constructor that applies the defaults by mask
      val localConstructor: Constructor<Packet> = this.constructorRef
          ?: Packet::class.java.getDeclaredConstructor(Date::class.java,
            Date::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            Double::class.javaObjectType, String::class.java,
            List::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            List::class.java,
            List::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The defaults constructor takes the 16 values, the mask as a primitive int and a null
      // DefaultConstructorMarker. For each set bit it ignores the passed value (null here) and
      // uses the field's default instead.
      return localConstructor.newInstance(createdAt, updatedAt, oldPrice, price, priceUsd, title,
          descriptions, sku, type, id, isAvailable, categories, images, brand,
          isBlackStatus, serviceType, mask0, null)
    }
  }

  /**
   * A null Packet is rejected here; nullable positions need this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Packet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written in the options order, even when a field is null. Each null is handed to
    // its adapter, and the JsonWriter's serializeNulls setting decides whether that key stays in
    // the output.
    writer.beginObject()
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value.updatedAt)
    writer.name("old_price")
    integerAdapter.toJson(writer, value.oldPrice)
    writer.name("price")
    integerAdapter.toJson(writer, value.price)
    writer.name("price_usd")
    doubleAdapter.toJson(writer, value.priceUsd)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("descriptions")
    stringListAdapter.toJson(writer, value.descriptions)
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("is_available")
    booleanAdapter.toJson(writer, value.isAvailable)
    writer.name("categories")
    stringListAdapter.toJson(writer, value.categories)
    writer.name("images")
    stringListAdapter.toJson(writer, value.images)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("is_black_status_promo")
    booleanAdapter.toJson(writer, value.isBlackStatus)
    writer.name("packet_service_type")
    stringAdapter.toJson(writer, value.serviceType)
    writer.endObject()
  }

  /**
   * Capacity 28 fits the result exactly: "GeneratedJsonAdapter(" is 21 characters, "Packet" is 6
   * and ")" is 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Packet").append(')')
  }
}
