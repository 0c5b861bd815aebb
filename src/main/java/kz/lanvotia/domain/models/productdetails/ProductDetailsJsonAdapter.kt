package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.squareup.moshi.JsonWriter
import kz.lanvotia.domain.models.products.KaspiInstallmentInfo
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.SeoRedirects
import kz.lanvotia.domain.models.products.UnitMeasurement
import com.squareup.moshi.internal.Util

/** ProductDetails' adapter in the shape Moshi's code generator gives (the class asks for a generated one). */
class ProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity", "sku", "type", "title", "model", "reference_product_sku", "url_videos", "price", "total_price", "old_price", "price_usd", "old_total_price", "discount", "barcode", "image", "categories", "categories_ru", "added_at", "only_prepayment", "is_available", "uri", "images", "attributes", "reviews", "rating", "stickers", "is_enabled", "brand", "is_preorder", "is_virtual", "is_new", "created", "updated", "about_url", "instruction", "short_description", "descriptions", "variants", "color", "cashback", "showcase", "cashback_label", "cashback_amount", "cashback_title", "cashback_description", "preorder_use_tradein", "unit_measurement", "merchant", "favorites_count", "kaspi_installment_info", "seo_redirects", "view_count", "realtime_view_count", "positive_reviews_rate", "tradein_available")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "string")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "long")
    private val listStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType), emptySet(), "listString")
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "date")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "boolean")
    private val listAttributesAdapter: JsonAdapter<List<Attributes>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Attributes::class.javaObjectType), emptySet(), "listAttributes")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "int")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "double")
    private val listStickerAdapter: JsonAdapter<List<Sticker>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Sticker::class.javaObjectType), emptySet(), "listSticker")
    private val brandAdapter: JsonAdapter<Brand?> = moshi.adapter(Brand::class.java, emptySet(), "brand")
    private val listItemAdapter: JsonAdapter<List<Item>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.javaObjectType), emptySet(), "listItem")
    private val variantsAdapter: JsonAdapter<Variants?> = moshi.adapter(Variants::class.java, emptySet(), "variants")
    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")
    private val unitMeasurementAdapter: JsonAdapter<UnitMeasurement?> = moshi.adapter(UnitMeasurement::class.java, emptySet(), "unitMeasurement")
    private val merchantProductAdapter: JsonAdapter<MerchantProduct?> = moshi.adapter(MerchantProduct::class.java, emptySet(), "merchantProduct")
    private val kaspiInstallmentInfoAdapter: JsonAdapter<KaspiInstallmentInfo?> = moshi.adapter(KaspiInstallmentInfo::class.java, emptySet(), "kaspiInstallmentInfo")
    private val listSeoRedirectsAdapter: JsonAdapter<List<SeoRedirects>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SeoRedirects::class.javaObjectType), emptySet(), "listSeoRedirects")
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "float")

    override fun fromJson(reader: JsonReader): ProductDetails {
        var id: String? = null
        var quantity: Long? = null
        var sku: String? = null
        var type: String? = null
        var title: String? = null
        var model: String? = null
        var referenceProductSku: String? = null
        var urlVideos: List<String>? = null
        var price: String? = null
        var totalPrice: String? = null
        var oldPrice: String? = null
        var priceUSD: String? = null
        var oldTotalPrice: String? = null
        var discount: String? = null
        var barcode: String? = null
        var image: String? = null
        var categories: List<String>? = null
        var categoriesRu: List<String>? = null
        var addedAt: Date? = null
        var onlyPrepayment: Boolean? = null
        var isAvailable: Boolean? = null
        var uri: String? = null
        var images: List<String>? = null
        var attributes: List<Attributes>? = null
        var reviews: Int? = null
        var rating: Double? = null
        var stickers: List<Sticker>? = null
        var isEnabled: Boolean? = null
        var brand: Brand? = null
        var isPreorder: Boolean? = null
        var isVirtual: Boolean? = null
        var isNew: Boolean? = null
        var created: String? = null
        var updated: String? = null
        var aboutUrl: String? = null
        var instructionCode: String? = null
        var shortDescription: List<Item>? = null
        var serviceDescriptions: List<String>? = null
        var variants: Variants? = null
        var color: Color? = null
        var cashback: String? = null
        var showcase: Boolean? = null
        var cashbackLabel: String? = null
        var cashbackAmount: String? = null
        var cashbackTitle: String? = null
        var cashbackDescription: String? = null
        var preoderUseTradein: Boolean? = null
        var unitMeasurement: UnitMeasurement? = null
        var merchantProduct: MerchantProduct? = null
        var favoritesCount: Int? = null
        var kaspiInstallmentInfo: KaspiInstallmentInfo? = null
        var seoRedirects: List<SeoRedirects>? = null
        var viewCount: Int? = null
        var realtimeViewCount: Int? = null
        var positiveReviewsRate: Float? = null
        var isTradeinAvailable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader)
                1 -> quantity = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                2 -> sku = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                3 -> type = this.stringAdapter.fromJson(reader)
                4 -> title = this.stringAdapter.fromJson(reader)
                5 -> model = this.stringAdapter.fromJson(reader)
                6 -> referenceProductSku = this.stringAdapter.fromJson(reader)
                7 -> urlVideos = this.listStringAdapter.fromJson(reader)
                8 -> price = this.stringAdapter.fromJson(reader)
                9 -> totalPrice = this.stringAdapter.fromJson(reader)
                10 -> oldPrice = this.stringAdapter.fromJson(reader)
                11 -> priceUSD = this.stringAdapter.fromJson(reader)
                12 -> oldTotalPrice = this.stringAdapter.fromJson(reader)
                13 -> discount = this.stringAdapter.fromJson(reader)
                14 -> barcode = this.stringAdapter.fromJson(reader)
                15 -> image = this.stringAdapter.fromJson(reader)
                16 -> categories = this.listStringAdapter.fromJson(reader)
                17 -> categoriesRu = this.listStringAdapter.fromJson(reader)
                18 -> addedAt = this.dateAdapter.fromJson(reader)
                19 -> onlyPrepayment = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlyPrepayment", "only_prepayment", reader)
                20 -> isAvailable = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable", "is_available", reader)
                21 -> uri = this.stringAdapter.fromJson(reader)
                22 -> images = this.listStringAdapter.fromJson(reader)
                23 -> attributes = this.listAttributesAdapter.fromJson(reader)
                24 -> reviews = this.intAdapter.fromJson(reader)
                25 -> rating = this.doubleAdapter.fromJson(reader)
                26 -> stickers = this.listStickerAdapter.fromJson(reader)
                27 -> isEnabled = this.booleanAdapter.fromJson(reader)
                28 -> brand = this.brandAdapter.fromJson(reader)
                29 -> isPreorder = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPreorder", "is_preorder", reader)
                30 -> isVirtual = this.booleanAdapter.fromJson(reader)
                31 -> isNew = this.booleanAdapter.fromJson(reader)
                32 -> created = this.stringAdapter.fromJson(reader)
                33 -> updated = this.stringAdapter.fromJson(reader)
                34 -> aboutUrl = this.stringAdapter.fromJson(reader)
                35 -> instructionCode = this.stringAdapter.fromJson(reader)
                36 -> shortDescription = this.listItemAdapter.fromJson(reader)
                37 -> serviceDescriptions = this.listStringAdapter.fromJson(reader)
                38 -> variants = this.variantsAdapter.fromJson(reader)
                39 -> color = this.colorAdapter.fromJson(reader)
                40 -> cashback = this.stringAdapter.fromJson(reader)
                41 -> showcase = this.booleanAdapter.fromJson(reader)
                42 -> cashbackLabel = this.stringAdapter.fromJson(reader)
                43 -> cashbackAmount = this.stringAdapter.fromJson(reader)
                44 -> cashbackTitle = this.stringAdapter.fromJson(reader)
                45 -> cashbackDescription = this.stringAdapter.fromJson(reader)
                46 -> preoderUseTradein = this.booleanAdapter.fromJson(reader)
                47 -> unitMeasurement = this.unitMeasurementAdapter.fromJson(reader)
                48 -> merchantProduct = this.merchantProductAdapter.fromJson(reader)
                49 -> favoritesCount = this.intAdapter.fromJson(reader)
                50 -> kaspiInstallmentInfo = this.kaspiInstallmentInfoAdapter.fromJson(reader)
                51 -> seoRedirects = this.listSeoRedirectsAdapter.fromJson(reader)
                52 -> viewCount = this.intAdapter.fromJson(reader)
                53 -> realtimeViewCount = this.intAdapter.fromJson(reader)
                54 -> positiveReviewsRate = this.floatAdapter.fromJson(reader)
                55 -> isTradeinAvailable = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys take the constructor defaults (null, or the given constant).
        return ProductDetails(
            id = id,
            quantity = quantity ?: 0,
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            type = type,
            title = title,
            model = model,
            referenceProductSku = referenceProductSku,
            urlVideos = urlVideos,
            price = price,
            totalPrice = totalPrice,
            oldPrice = oldPrice,
            priceUSD = priceUSD,
            oldTotalPrice = oldTotalPrice,
            discount = discount,
            barcode = barcode,
            image = image,
            categories = categories,
            categoriesRu = categoriesRu,
            addedAt = addedAt,
            onlyPrepayment = onlyPrepayment ?: false,
            isAvailable = isAvailable ?: false,
            uri = uri,
            images = images,
            attributes = attributes,
            reviews = reviews,
            rating = rating,
            stickers = stickers,
            isEnabled = isEnabled,
            brand = brand,
            isPreorder = isPreorder ?: false,
            isVirtual = isVirtual,
            isNew = isNew,
            created = created,
            updated = updated,
            aboutUrl = aboutUrl,
            instructionCode = instructionCode,
            shortDescription = shortDescription,
            serviceDescriptions = serviceDescriptions,
            variants = variants,
            color = color,
            cashback = cashback,
            showcase = showcase,
            cashbackLabel = cashbackLabel,
            cashbackAmount = cashbackAmount,
            cashbackTitle = cashbackTitle,
            cashbackDescription = cashbackDescription,
            preoderUseTradein = preoderUseTradein,
            unitMeasurement = unitMeasurement,
            merchantProduct = merchantProduct,
            favoritesCount = favoritesCount,
            kaspiInstallmentInfo = kaspiInstallmentInfo,
            seoRedirects = seoRedirects,
            viewCount = viewCount,
            realtimeViewCount = realtimeViewCount,
            positiveReviewsRate = positiveReviewsRate,
            isTradeinAvailable = isTradeinAvailable,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("quantity")
        this.longAdapter.toJson(writer, value.quantity)
        writer.name("sku")
        this.stringAdapter.toJson(writer, value.sku)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("model")
        this.stringAdapter.toJson(writer, value.model)
        writer.name("reference_product_sku")
        this.stringAdapter.toJson(writer, value.referenceProductSku)
        writer.name("url_videos")
        this.listStringAdapter.toJson(writer, value.urlVideos)
        writer.name("price")
        this.stringAdapter.toJson(writer, value.price)
        writer.name("total_price")
        this.stringAdapter.toJson(writer, value.totalPrice)
        writer.name("old_price")
        this.stringAdapter.toJson(writer, value.oldPrice)
        writer.name("price_usd")
        this.stringAdapter.toJson(writer, value.priceUSD)
        writer.name("old_total_price")
        this.stringAdapter.toJson(writer, value.oldTotalPrice)
        writer.name("discount")
        this.stringAdapter.toJson(writer, value.discount)
        writer.name("barcode")
        this.stringAdapter.toJson(writer, value.barcode)
        writer.name("image")
        this.stringAdapter.toJson(writer, value.image)
        writer.name("categories")
        this.listStringAdapter.toJson(writer, value.categories)
        writer.name("categories_ru")
        this.listStringAdapter.toJson(writer, value.categoriesRu)
        writer.name("added_at")
        this.dateAdapter.toJson(writer, value.addedAt)
        writer.name("only_prepayment")
        this.booleanAdapter.toJson(writer, value.onlyPrepayment)
        writer.name("is_available")
        this.booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("uri")
        this.stringAdapter.toJson(writer, value.uri)
        writer.name("images")
        this.listStringAdapter.toJson(writer, value.images)
        writer.name("attributes")
        this.listAttributesAdapter.toJson(writer, value.attributes)
        writer.name("reviews")
        this.intAdapter.toJson(writer, value.reviews)
        writer.name("rating")
        this.doubleAdapter.toJson(writer, value.rating)
        writer.name("stickers")
        this.listStickerAdapter.toJson(writer, value.stickers)
        writer.name("is_enabled")
        this.booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("brand")
        this.brandAdapter.toJson(writer, value.brand)
        writer.name("is_preorder")
        this.booleanAdapter.toJson(writer, value.isPreorder)
        writer.name("is_virtual")
        this.booleanAdapter.toJson(writer, value.isVirtual)
        writer.name("is_new")
        this.booleanAdapter.toJson(writer, value.isNew)
        writer.name("created")
        this.stringAdapter.toJson(writer, value.created)
        writer.name("updated")
        this.stringAdapter.toJson(writer, value.updated)
        writer.name("about_url")
        this.stringAdapter.toJson(writer, value.aboutUrl)
        writer.name("instruction")
        this.stringAdapter.toJson(writer, value.instructionCode)
        writer.name("short_description")
        this.listItemAdapter.toJson(writer, value.shortDescription)
        writer.name("descriptions")
        this.listStringAdapter.toJson(writer, value.serviceDescriptions)
        writer.name("variants")
        this.variantsAdapter.toJson(writer, value.variants)
        writer.name("color")
        this.colorAdapter.toJson(writer, value.color)
        writer.name("cashback")
        this.stringAdapter.toJson(writer, value.cashback)
        writer.name("showcase")
        this.booleanAdapter.toJson(writer, value.showcase)
        writer.name("cashback_label")
        this.stringAdapter.toJson(writer, value.cashbackLabel)
        writer.name("cashback_amount")
        this.stringAdapter.toJson(writer, value.cashbackAmount)
        writer.name("cashback_title")
        this.stringAdapter.toJson(writer, value.cashbackTitle)
        writer.name("cashback_description")
        this.stringAdapter.toJson(writer, value.cashbackDescription)
        writer.name("preorder_use_tradein")
        this.booleanAdapter.toJson(writer, value.preoderUseTradein)
        writer.name("unit_measurement")
        this.unitMeasurementAdapter.toJson(writer, value.unitMeasurement)
        writer.name("merchant")
        this.merchantProductAdapter.toJson(writer, value.merchantProduct)
        writer.name("favorites_count")
        this.intAdapter.toJson(writer, value.favoritesCount)
        writer.name("kaspi_installment_info")
        this.kaspiInstallmentInfoAdapter.toJson(writer, value.kaspiInstallmentInfo)
        writer.name("seo_redirects")
        this.listSeoRedirectsAdapter.toJson(writer, value.seoRedirects)
        writer.name("view_count")
        this.intAdapter.toJson(writer, value.viewCount)
        writer.name("realtime_view_count")
        this.intAdapter.toJson(writer, value.realtimeViewCount)
        writer.name("positive_reviews_rate")
        this.floatAdapter.toJson(writer, value.positiveReviewsRate)
        writer.name("tradein_available")
        this.booleanAdapter.toJson(writer, value.isTradeinAvailable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductDetails)"
}
