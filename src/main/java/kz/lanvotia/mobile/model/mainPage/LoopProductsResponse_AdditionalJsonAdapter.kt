/*
 * Moshi adapter for LoopProductsResponse.Additional that tracks which keys were present in a bit
 * mask. When both keys were seen it calls the constructor directly. Otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection, passing the mask so that missing fields take their
 * declared defaults. That reflected constructor is looked up once and cached.
 */
package kz.lanvotia.mobile.model.mainPage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import kz.lanvotia.mobile.model.configDiscovery.banners.Banner
import kz.lanvotia.mobile.model.configDiscovery.promos.Promotion

 class LoopProductsResponse_AdditionalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoopProductsResponse.Additional>() {

  @Volatile
  private var constructorRef: Constructor<LoopProductsResponse.Additional>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("banner", "promotion")

  private val bannerAdapter: JsonAdapter<Banner> = moshi.adapter(Banner::class.java,
      emptySet(), "banner")

  private val promotionAdapter: JsonAdapter<Promotion> = moshi.adapter(Promotion::class.java,
      emptySet(), "promotion")

  override fun fromJson(reader: JsonReader): LoopProductsResponse.Additional {
    var banner: Banner? = null
    var promotion: Promotion? = null
    // All bits start set. Reading banner clears bit 0 and reading promotion clears bit 1, even
    // when the value is JSON null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          banner = bannerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          promotion = promotionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. Example: with only "banner" present, mask0
    // is 0xfffffffe (-2), so the reflective path runs and the set bit 1 tells the defaults
    // constructor to use promotion's default of null.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LoopProductsResponse.Additional(
        banner = banner,
        promotion = promotion
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LoopProductsResponse.Additional> =
          this.constructorRef ?:
              LoopProductsResponse.Additional::class.java.getDeclaredConstructor(
          Banner::class.java,
          Promotion::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker parameter, which is only there to
      // tell the synthetic constructor apart from the normal one.
      localConstructor.newInstance(
          banner,
          promotion, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoopProductsResponse.Additional?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    bannerAdapter.toJson(writer, value_.banner)
    writer.name("promotion")
    promotionAdapter.toJson(writer, value_.promotion)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("LoopProductsResponse.Additional").append(')')
  }
}
