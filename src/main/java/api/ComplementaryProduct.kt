package api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonWriter
import kz.lanvotia.domain.models.products.Color
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.UnitMeasurement
import com.squareup.moshi.internal.Util

/** A product that goes with another (ProductsRepositoryImpl.fetchComplementary reads these fields). */
@JsonClass(generateAdapter = true)
data class ComplementaryProduct(
    val sku: String?,
    @Json(name = "product_id") val productId: String?,
    @Json(name = "product_type") val productType: String?,
    val quantity: String?,
    val price: String?,
    val images: List<String>?,
    val name: String?,
    val color: Color?,
    @Json(name = "brand_id") val brandId: String?,
    @Json(name = "unit_measurement") val unitMeasurement: UnitMeasurement?,
    val merchant: MerchantProduct?,
    val type: String?
)

class ComplementaryProductJsonAdapter(moshi: Moshi) : JsonAdapter<ComplementaryProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "product_id", "product_type", "quantity", "price", "images", "name", "color", "brand_id", "unit_measurement", "merchant", "type")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "string")
    private val listStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType), emptySet(), "listString")
    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")
    private val unitMeasurementAdapter: JsonAdapter<UnitMeasurement?> = moshi.adapter(UnitMeasurement::class.java, emptySet(), "unitMeasurement")
    private val merchantProductAdapter: JsonAdapter<MerchantProduct?> = moshi.adapter(MerchantProduct::class.java, emptySet(), "merchantProduct")

    override fun fromJson(reader: JsonReader): ComplementaryProduct {
        var sku: String? = null
        var productId: String? = null
        var productType: String? = null
        var quantity: String? = null
        var price: String? = null
        var images: List<String>? = null
        var name: String? = null
        var color: Color? = null
        var brandId: String? = null
        var unitMeasurement: UnitMeasurement? = null
        var merchant: MerchantProduct? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> sku = this.stringAdapter.fromJson(reader)
                1 -> productId = this.stringAdapter.fromJson(reader)
                2 -> productType = this.stringAdapter.fromJson(reader)
                3 -> quantity = this.stringAdapter.fromJson(reader)
                4 -> price = this.stringAdapter.fromJson(reader)
                5 -> images = this.listStringAdapter.fromJson(reader)
                6 -> name = this.stringAdapter.fromJson(reader)
                7 -> color = this.colorAdapter.fromJson(reader)
                8 -> brandId = this.stringAdapter.fromJson(reader)
                9 -> unitMeasurement = this.unitMeasurementAdapter.fromJson(reader)
                10 -> merchant = this.merchantProductAdapter.fromJson(reader)
                11 -> type = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys take the constructor defaults (null, or the given constant).
        return ComplementaryProduct(
            sku = sku,
            productId = productId,
            productType = productType,
            quantity = quantity,
            price = price,
            images = images,
            name = name,
            color = color,
            brandId = brandId,
            unitMeasurement = unitMeasurement,
            merchant = merchant,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: ComplementaryProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku")
        this.stringAdapter.toJson(writer, value.sku)
        writer.name("product_id")
        this.stringAdapter.toJson(writer, value.productId)
        writer.name("product_type")
        this.stringAdapter.toJson(writer, value.productType)
        writer.name("quantity")
        this.stringAdapter.toJson(writer, value.quantity)
        writer.name("price")
        this.stringAdapter.toJson(writer, value.price)
        writer.name("images")
        this.listStringAdapter.toJson(writer, value.images)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("color")
        this.colorAdapter.toJson(writer, value.color)
        writer.name("brand_id")
        this.stringAdapter.toJson(writer, value.brandId)
        writer.name("unit_measurement")
        this.unitMeasurementAdapter.toJson(writer, value.unitMeasurement)
        writer.name("merchant")
        this.merchantProductAdapter.toJson(writer, value.merchant)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ComplementaryProduct)"
}
