/*
 * Holds the display data for one recommended product, with nested color and brand values. The
 * companion object provides a fixed sample instance and a list that holds that same instance three
 * times.
 */
package kz.lanvotia.cart.recommendation.model

import com.squareup.moshi.Json
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.domain.models.products.MerchantProduct
import valuetypes.Sku

data class RecommendedProductDetailsUI(
    val sku: Sku,
    val type: String?,
    val color: Color?,
    val brand: Brand,
    val title: String?,
    val price: String,
    val oldPrice: String,
    val merchant: MerchantProduct,
    val categories: ImmutableList<String>?,
    val image: String?,
    val reesBlockId: String?,
    val priceUsd: String?,
    val isAccessory: Boolean?
) {
    /**
     * imageUrl returns image unchanged, so both always give the same value.
     */
    val imageUrl: String? get() = image
    /**
     * Every Color field is optional and defaults to null. When parsed with Moshi, colorType is
     * read from the color_type JSON key.
     */
    data class Color(
        val code: String? = null, val title: String? = null,
        @Json(name = "color_type")
        val colorType: Int? = null, val hex: String? = null
    )

    /**
     * Unlike Color, Brand requires both title and code, and neither can be null.
     */
    data class Brand(
        val title: String,
        val code: String
    )

    companion object {
        @JvmField
        val sample: RecommendedProductDetailsUI = RecommendedProductDetailsUI(
            sku = Sku("someSku"),
            type = "som type",
            color = Color(
                code = null,
                title = null,
                colorType = null,
                hex = null
            ),
            brand = Brand(title = "Samsung", code = "som code"),
            title = "RecommendedProductDetailsUI",
            price = "2000",
            oldPrice = "500",
            merchant = MerchantProduct(name = "merchant", code = "merchant"),
            categories = listOf("test", "category").toImmutableList(),
            image = "no image",
            reesBlockId = null,
            priceUsd = null,
            isAccessory = null
        )

        /**
         * The list holds the same object three times, so all elements are equal and identical.
         */
        @JvmField
        val samples: List<RecommendedProductDetailsUI> = listOf(
            sample,
            sample,
            sample
        )
    }
}
