/*
 * Maps a Banner to and from a JSON object with twelve snake_case keys, using one adapter per value
 * type from the Moshi instance; the single String adapter, titleAdapter, serves every string
 * field. fromJson reads keys in any order, skips unknown ones and rejects a null or absent
 * banner_id. It marks each other key it sees by clearing a bit in needsMask, and that mask decides
 * between the plain constructor and the reflective defaults constructor, which is looked up once
 * and kept in cachedConstructor. toJson emits all twelve keys in the order of the options list.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
    /**
     * selectName returns the position of a name in this list, so the when branches and mask bits
     * below depend on this order and must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "banner_id",
        "banner_type",
        "img_url",
        "img_mobile_url",
        "img_superapp_url",
        "position",
        "product",
        "web",
        "catalog",
        "excluded_cities",
        "logo_style"
    )
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val bannerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bannerId")
    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, emptySet(), "position")
    private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java, emptySet(), "product")
    private val webAdapter: JsonAdapter<Web> = moshi.adapter(Web::class.java, emptySet(), "web")
    private val catalogAdapter: JsonAdapter<BannerCatalog> = moshi.adapter(BannerCatalog::class.java, emptySet(), "catalog")
    /**
     * The list type is built with Types.newParameterizedType so that Moshi resolves a List of
     * String rather than a raw List.
     */
    private val excludedCitiesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "excluded_cities")

    /**
     * Volatile makes a constructor found by one thread visible to the others; when two threads
     * race, each of them simply repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<Banner>? = null

    override fun fromJson(reader: JsonReader): Banner {
        reader.beginObject()
        var title: String? = null
        var bannerId: String? = null
        var bannerType: String? = null
        var imgUrl: String? = null
        var imgMobileUrl: String? = null
        var imgSuperAppUrl: String? = null
        var position: Position? = null
        var product: Product? = null
        var web: Web? = null
        var catalog: BannerCatalog? = null
        var excludedCities: List<String>? = null
        var logoStyle: String? = null
        // The bit of value 2^n belongs to the nth key in options. Bit 2, for banner_id, is never
        // cleared because that key has no default. A bit still set after the loop tells the
        // defaults constructor to use the default for that parameter.
        var needsMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // The bit is cleared even when the value is JSON null, so an explicit null reaches
                // the constructor instead of a default.
                0 -> { title = titleAdapter.fromJson(reader); needsMask = needsMask and 1.inv() }
                1 -> bannerId = bannerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerId", "banner_id", reader)
                2 -> { bannerType = titleAdapter.fromJson(reader); needsMask = needsMask and 4.inv() }
                3 -> { imgUrl = titleAdapter.fromJson(reader); needsMask = needsMask and 8.inv() }
                4 -> { imgMobileUrl = titleAdapter.fromJson(reader); needsMask = needsMask and 16.inv() }
                5 -> { imgSuperAppUrl = titleAdapter.fromJson(reader); needsMask = needsMask and 32.inv() }
                6 -> { position = positionAdapter.fromJson(reader); needsMask = needsMask and 64.inv() }
                7 -> { product = productAdapter.fromJson(reader); needsMask = needsMask and 128.inv() }
                8 -> { web = webAdapter.fromJson(reader); needsMask = needsMask and 256.inv() }
                9 -> { catalog = catalogAdapter.fromJson(reader); needsMask = needsMask and 512.inv() }
                10 -> { excludedCities = excludedCitiesAdapter.fromJson(reader); needsMask = needsMask and 1024.inv() }
                11 -> { logoStyle = titleAdapter.fromJson(reader); needsMask = needsMask and 2048.inv() }
                else -> {}
            }
        }
        reader.endObject()
        // Every optional field was read: the primary constructor is enough
        if (needsMask == -4094) {
            return Banner(
                title, bannerId ?: throw Util.missingProperty("bannerId", "banner_id", reader), bannerType,
                imgUrl, imgMobileUrl, imgSuperAppUrl, position, product, web, catalog, excludedCities, logoStyle
            )
        }
        // Otherwise the defaults constructor fills the fields whose bits are still set
        val localConstructor = cachedConstructor
            ?: Banner::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Position::class.java, Product::class.java,
                Web::class.java, BannerCatalog::class.java, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        // The mask and a trailing null for the marker parameter follow the twelve values. Example:
        // a body with only banner_id and title leaves needsMask at -2, with bits 4 through 2048
        // still set, so those ten parameters take their defaults.
        val result = localConstructor.newInstance(
            title, bannerId ?: throw Util.missingProperty("bannerId", "banner_id", reader), bannerType,
            imgUrl, imgMobileUrl, imgSuperAppUrl, position, product, web, catalog, excludedCities, logoStyle, needsMask, null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Banner?) {
        // A null Banner is rejected instead of being written, so callers need a nullSafe wrapper.
        var value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each value goes to its adapter even when null; whether a key with a null value is
        // written depends on the writer's serializeNulls setting.
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("banner_id")
        bannerIdAdapter.toJson(writer, value.bannerId)
        writer.name("banner_type")
        titleAdapter.toJson(writer, value.bannerType)
        writer.name("img_url")
        titleAdapter.toJson(writer, value.imgUrl)
        writer.name("img_mobile_url")
        titleAdapter.toJson(writer, value.imgMobileUrl)
        writer.name("img_superapp_url")
        titleAdapter.toJson(writer, value.imgSuperAppUrl)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("web")
        webAdapter.toJson(writer, value.web)
        writer.name("catalog")
        catalogAdapter.toJson(writer, value.catalog)
        writer.name("excluded_cities")
        excludedCitiesAdapter.toJson(writer, value.excluded_cities)
        writer.name("logo_style")
        titleAdapter.toJson(writer, value.logoStyle)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(Banner)") }
    }
}
