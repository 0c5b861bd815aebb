package addtocart

import analytics.AppAnalytics
import analytics.event.EventData
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.RelatedProduct
import mapper.toAnalyticsProduct
import tracking.SearchQueryData
import usecase.ProductIsAirbaFreshUseCase

/** The add-to-cart reports of the app's analytics (add_to_cart, in USD). */
class AddToCartAnalytics(
    private val analytics: AppAnalytics,
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
) {

    /**
     * One unit of [product] (with the related products added with it) went into the cart. Airba
     * Fresh products are reported by their own service, not here.
     */
    fun trackAddToCart(
        product: ProductCC,
        promotions: List<Promotion>,
        relatedProducts: List<RelatedProduct>?,
        searchQueryData: SearchQueryData? = null,
        addToCartScreenName: String? = null,
        feature: String? = null,
    ) {
        if (productIsAirbaFreshUseCase.isAirbaFresh(product)) return
        val related = relatedProducts.orEmpty().map {
            mapOf("item_id" to it.sku, "item_name" to it.title, "item_brand" to it.brand,
                "price" to (it.priceUsd?.toDoubleOrNull() ?: 0.0), "quantity" to 1)
        }
        val items = listOf(product.toAnalyticsProduct()) + related
        analytics.track(
            EventData(
                "add_to_cart",
                mapOf(
                    "currency" to "USD",
                    "value" to items.sumOf { it["price"] as Double },
                    "items" to items,
                    "promotions" to promotions.mapNotNull { it.id },
                    "source" to searchQueryData?.source,
                    "search_query_id" to searchQueryData?.searchQueryId,
                    "search_list_index" to searchQueryData?.searchListIndex,
                    "screen" to addToCartScreenName,
                    "feature" to feature,
                )
            )
        )
    }

    /** The lines of a repeated order went into the cart: an add_to_cart for each. */
    fun track(products: List<ProductCC>, promotions: List<Promotion>) =
        products.forEach { trackAddToCart(it, promotions, null) }
}
