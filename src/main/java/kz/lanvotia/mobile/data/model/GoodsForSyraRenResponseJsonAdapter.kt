/*
 * Converts GoodsForSyraRenResponse to and from JSON for Moshi. fromJson reads the object key by
 * key and routes each value to a String, List<String>, promotion-list or Int adapter. It records
 * in a bitmask which of the nineteen properties were present. When every key was seen it calls the
 * primary constructor; otherwise it calls the Kotlin default-argument constructor through
 * reflection, passing the mask so the absent properties take their declared defaults. That
 * constructor is cached in constructorRef, and toJson writes all nineteen names in the options
 * order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GoodsForSyraRenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GoodsForSyraRenResponse>() {
  /**
   * Indexes 0 to 18 here match both the when branches and the mask bits in fromJson: the key at
   * index n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("added_at",
      "barcode",
      "brand",
      "categoried",
      "currency",
      "guaranty_certificates",
      "image",
      "model",
      "old_price",
      "price",
      "price_types",
      "promotions",
      "quantity",
      "reference_product_id",
      "reference_product_sku",
      "sale_price",
      "sku",
      "title",
      "type")

  /**
   * Shared by all fifteen String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "addedAt")

  /**
   * Built with Types.newParameterizedType so Moshi resolves an adapter for List<String> rather
   * than a raw List; it is used for both categories and guaranty_certificates.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  /**
   * Elements are read by whatever adapter Moshi has for PromotionForSyraRenResponse, and any
   * exception it throws propagates out of fromJson.
   */
  private val promotionListAdapter: JsonAdapter<List<PromotionForSyraRenResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PromotionForSyraRenResponse::class.java), emptySet(), "promotions")

  /**
   * Looked up by the boxed Integer class to match the nullable Int? property.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(),
      "quantity")

  @Volatile
  private var constructorRef: Constructor<GoodsForSyraRenResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GoodsForSyraRenResponse)"

  override fun fromJson(reader: JsonReader): GoodsForSyraRenResponse {
    var addedAt: String? = null
    var barcode: String? = null
    var brand: String? = null
    var categories: List<String>? = null
    var currency: String? = null
    var guarantyCertificates: List<String>? = null
    var image: String? = null
    var model: String? = null
    var oldPrice: String? = null
    var price: String? = null
    var priceTypes: String? = null
    var promotions: List<PromotionForSyraRenResponse>? = null
    var quantity: Int? = null
    var referenceProductId: String? = null
    var referenceProductSku: String? = null
    var salePrice: String? = null
    var sku: String? = null
    var title: String? = null
    var type: String? = null
    // All 32 bits start set, and each key that is read clears its own bit. A bit n still set after
    // the loop means the property at index n never appeared. A key present with a JSON null still
    // clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addedAt = stringAdapter.fromJson(reader)
          // 0xfffffffe is every bit except bit 0. Later branches clear bit 1 (0xfffffffd), bit 2
          // (0xfffffffb) and so on up to bit 18 (0xfffbffff).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          barcode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          brand = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          categories = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          currency = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          guarantyCertificates = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          model = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          oldPrice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          price = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          priceTypes = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          promotions = promotionListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          quantity = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          referenceProductId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          referenceProductSku = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          salePrice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          sku = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff80000 is the mask with bits 0 to 18 all cleared, meaning all nineteen keys were seen.
    // Example: JSON with every key except "promotions" leaves bit 11 set, so mask0 is 0xfff80800
    // and the reflective path is taken.
    return if (mask0 == 0xfff80000.toInt()) {
      GoodsForSyraRenResponse(
          addedAt = addedAt,
          barcode = barcode,
          brand = brand,
          categories = categories,
          currency = currency,
          guarantyCertificates = guarantyCertificates,
          image = image,
          model = model,
          oldPrice = oldPrice,
          price = price,
          priceTypes = priceTypes,
          promotions = promotions,
          quantity = quantity,
          referenceProductId = referenceProductId,
          referenceProductSku = referenceProductSku,
          salePrice = salePrice,
          sku = sku,
          title = title,
          type = type
      )
    } else {
      // Fields were missing: use the synthetic constructor that fills in the defaults.
      val localConstructor: Constructor<GoodsForSyraRenResponse> = this.constructorRef ?:
          GoodsForSyraRenResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Integer::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            // Storing the constructor lets later reads with missing keys skip the reflective
            // search.
            this.constructorRef = it
          }
      // Arguments follow the getDeclaredConstructor list: nineteen values, then mask0, whose set
      // bits make Kotlin substitute each missing property's default (null here), then null for the
      // DefaultConstructorMarker slot. If the type list drifts from the class, the lookup throws
      // NoSuchMethodException.
      localConstructor.newInstance(
          addedAt,
          barcode,
          brand,
          categories,
          currency,
          guarantyCertificates,
          image,
          model,
          oldPrice,
          price,
          priceTypes,
          promotions,
          quantity,
          referenceProductId,
          referenceProductSku,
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
   * Each name is written before its value, in the options order. Null properties go through the
   * adapters like any other value, so whether they appear in the output depends on the writer's
   * null setting.
   */
  override fun toJson(writer: JsonWriter, value_: GoodsForSyraRenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("added_at")
    stringAdapter.toJson(writer, value_.addedAt)
    writer.name("barcode")
    stringAdapter.toJson(writer, value_.barcode)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("categoried")
    listOfStringAdapter.toJson(writer, value_.categories)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("guaranty_certificates")
    listOfStringAdapter.toJson(writer, value_.guarantyCertificates)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("old_price")
    stringAdapter.toJson(writer, value_.oldPrice)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("price_types")
    stringAdapter.toJson(writer, value_.priceTypes)
    writer.name("promotions")
    promotionListAdapter.toJson(writer, value_.promotions)
    writer.name("quantity")
    integerAdapter.toJson(writer, value_.quantity)
    writer.name("reference_product_id")
    stringAdapter.toJson(writer, value_.referenceProductId)
    writer.name("reference_product_sku")
    stringAdapter.toJson(writer, value_.referenceProductSku)
    writer.name("sale_price")
    stringAdapter.toJson(writer, value_.salePrice)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
