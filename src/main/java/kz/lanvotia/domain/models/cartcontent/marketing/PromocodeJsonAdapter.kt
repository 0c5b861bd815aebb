/*
 * Converts between a JSON object and Promocode. The nested Cascade and ProductCC lists are
 * delegated to list adapters taken from the same Moshi instance. fromJson records in a bitmask
 * which of the ten keys it saw. If all ten appeared, it calls the constructor directly. Otherwise
 * it reflectively calls Kotlin's defaults constructor, so absent properties take their declared
 * defaults. That constructor is looked up once and cached in a field for later calls.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kz.lanvotia.domain.models.products.ProductCC
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for {@link Promocode}
 */
@kotlin.Suppress(names = ["DEPRECATION", "RedundantVisibilityModifier", "DANGEROUS_CHARACTERS", "NAME_SHADOWING", "PLATFORM_CLASS_MAPPER"])
public class PromocodeJsonAdapter public constructor(moshi: Moshi) : JsonAdapter<Promocode>() {
  /**
   * A name's position here is both its when-branch number and its bit in mask0. Bonus is bit 0 and
   * total_discount_usd is bit 9, so reordering breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bonus", "cascade", "code",
      "expires", "operation_id", "order_discount", "order_discount_usd", "products",
      "total_discount", "total_discount_usd")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bonus")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves List<Cascade> and picks
   * an adapter for Cascade elements.
   */
  private val cascadeListAdapter: JsonAdapter<List<Cascade>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Cascade::class.java), emptySet(),
      "cascade")

  private val productsListAdapter: JsonAdapter<List<ProductCC>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(),
      "products")

  @Volatile
  private var promocodeConstructor: Constructor<Promocode>? = null

  public override fun fromJson(reader: JsonReader): Promocode {
    var bonus: String? = null
    var cascade: List<Cascade>? = null
    var code: String? = null
    var expires: String? = null
    var operationId: String? = null
    var orderDiscount: String? = null
    var orderDiscountUsd: String? = null
    var products: List<ProductCC>? = null
    var totalDiscount: String? = null
    var totalDiscountUsd: String? = null
    // All bits start set, and each key read clears its own bit. For example, reading only code and
    // products clears bits 2 and 7, which leaves 0xffffff7b.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bonus = stringAdapter.fromJson(reader)
          // A key whose JSON value is null still clears its bit, so the property receives an
          // explicit null instead of its default. For this class both are null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cascade = cascadeListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expires = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          operationId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          orderDiscount = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          orderDiscountUsd = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          products = productsListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          totalDiscount = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          totalDiscountUsd = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with bits 0–9 cleared. Equality holds only when all ten keys appeared, even
    // if some appeared more than once.
    return if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Promocode(
          bonus = bonus,
          cascade = cascade,
          code = code,
          expires = expires,
          operationId = operationId,
          orderDiscount = orderDiscount,
          orderDiscountUsd = orderDiscountUsd,
          products = products,
          totalDiscount = totalDiscount,
          totalDiscountUsd = totalDiscountUsd
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Promocode> = this.promocodeConstructor ?:
          Promocode::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.promocodeConstructor = it }
      // The arguments are the ten values in declaration order, then mask0, then null for the
      // marker parameter. Each bit still set in mask0 makes the constructor ignore the passed
      // value and use that property's declared default.
      localConstructor.newInstance(
          bonus,
          cascade,
          code,
          expires,
          operationId,
          orderDiscount,
          orderDiscountUsd,
          products,
          totalDiscount,
          totalDiscountUsd,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Promocode?): Unit {
    if (value == null) {
      // Only a non-null Promocode can be written. A null value fails here before anything reaches
      // the writer.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are written in the options order, whether or not they were present when the
    // object was read.
    writer.beginObject()
    writer.name("bonus")
    stringAdapter.toJson(writer, value.bonus)
    writer.name("cascade")
    cascadeListAdapter.toJson(writer, value.cascade)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("expires")
    stringAdapter.toJson(writer, value.expires)
    writer.name("operation_id")
    stringAdapter.toJson(writer, value.operationId)
    writer.name("order_discount")
    stringAdapter.toJson(writer, value.orderDiscount)
    writer.name("order_discount_usd")
    stringAdapter.toJson(writer, value.orderDiscountUsd)
    writer.name("products")
    productsListAdapter.toJson(writer, value.products)
    writer.name("total_discount")
    stringAdapter.toJson(writer, value.totalDiscount)
    writer.name("total_discount_usd")
    stringAdapter.toJson(writer, value.totalDiscountUsd)
    writer.endObject()
  }

  /**
   * The initial capacity of 31 equals the length of "GeneratedJsonAdapter(Promocode)": 21 + 9 + 1
   * characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Promocode").append(')') }
}
