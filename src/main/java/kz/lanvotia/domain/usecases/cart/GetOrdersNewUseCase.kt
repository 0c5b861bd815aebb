/*
 * Turns each emission of the cart content stream into one cart screen state, passing cart errors
 * and exceptions through unchanged. For a successful cart, every product is enriched in its own
 * coroutine started in the caller's scope. Each of those runs three lookups in parallel: services,
 * gifts and sets, and complementary items. The results are merged into a ProductCart, and the list
 * is sorted by addedAt. Cart-wide data is then fetched by private helpers that fall back to a
 * default when a call fails. checkoutInfo is a separate pass-through to the orders repository.
 */
package kz.lanvotia.domain.usecases.cart

import cart.CartNewUI
import complementary.ComplementaryProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.CartGiftOrSetUI
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity
import kz.lanvotia.domain.usecases.GetComplementaryProductsUseCase
import kz.lanvotia.domain.usecases.promotions.GetProductGiftsAndSetsUseCase
import result.ApiResult
import technoservice.TechnoServiceSource
import valuetypes.Sku

/**
 * Builds the cart UI from the cart, order, promotion, complementary and service sources it is
 * given.
 */
class GetOrdersNewUseCase(
    private val cartRepo: CartProductsRepositoryNew,
    private val orderRepo: OrdersRepository,
    private val complementaryProductsUseCase: GetComplementaryProductsUseCase,
    private val allPromotionsUseCase: GetAllPromotionsUseCase,
    private val productGiftsAndSetsUseCase: GetProductGiftsAndSetsUseCase,
    private val technoServiceUseCase: TechnoServiceSource,
) {

    /**
     * The callbacks are never called here; they are only handed to each ProductCart and to
     * CartNewUI. The scope owns all per-product coroutines, so cancelling it cancels enrichment
     * still running for an emission.
     */
    operator fun invoke(
        scope: CoroutineScope,
        onCheckout: () -> Unit,
        onProductClick: (ProductCart) -> Unit,
        onQuantityChanged: (ProductCart, Int, Boolean) -> Unit,
        onServiceChecked: (ProductCart, TechnoServiceEntity, Boolean) -> Unit,
        onGiftSelected: (ProductCart, CartGiftOrSetUI, Boolean) -> Unit,
        onRetry: () -> Unit,
        onComplementaryAdd: (ProductCart, ComplementaryProduct, Int) -> Unit,
        onPromotionClick: (Promotion) -> Unit,
    ): Flow<ApiResult<CartNewUI>> = cartRepo.cartContent().map { cartResp ->
        when (cartResp) {
            is ApiResult.Success -> {
                // A cart with no products yields an empty product list, but the cart-wide fields
                // are still fetched.
                val content = cartResp.data

                // Every cart product loads its services, promotions and complementary items in parallel
                val productCarts = content.products.map { product ->
                    scope.async {
                        // Each sibling coroutine writes only its own variables, and they are read
                        // only after awaitAll. A failed lookup leaves its defaults: empty lists
                        // and false flags.
                        var technoServices: List<TechnoServiceEntity> = emptyList()
                        var promotions: List<Promotion> = emptyList()
                        var hasNewGifts = false
                        var hasSets = false
                        var complementaryProducts: List<ComplementaryProduct> = emptyList()
                        // Gifts and sets already attached to this product in the cart, used below
                        // to decide whether new gifts are available.
                        val giftsAndSets: List<CartGiftOrSetUI> = content.giftsAndSetsUI(product)

                        val technoServiceAsync = async {
                            // A null sku is sent as an empty string. The same substitution is used
                            // for the other lookups.
                            val result = technoServiceUseCase(product.sku ?: "")
                            if (result is ApiResult.Success) {
                                technoServices = result.data
                            }
                            result
                        }

                        val productsAsync = async {
                            val result = productGiftsAndSetsUseCase(
                                product.sku ?: "",
                                product.isMarketplace,
                                product.merchantId ?: "",
                                product.categoryIds ?: emptyList(),
                                product.isRestricted ?: false,
                            )
                            if (result is ApiResult.Success) {
                                promotions = result.data.promotions
                                // For example, 3 gift promotions against 2 gift entries already in
                                // giftsAndSets gives hasNewGifts true. 2 against 2 gives false.
                                val (gifts, sets) = result.data.promotions.partition { it.isGift == true }
                                // More gifts offered than the cart already holds
                                hasNewGifts = gifts.size > giftsAndSets.count { it.isGift }
                                hasSets = sets.isNotEmpty()
                            }
                            result
                        }

                        val complementaryAsync = async {
                            // For example, if the cart holds skus A and B and the lookup returns A
                            // and C, only C is kept.
                            val result = complementaryProductsUseCase(Sku(product.sku ?: ""))
                            if (result is ApiResult.Success) {
                                // Skip complementary items that are already in the cart
                                complementaryProducts = result.data.filter { item ->
                                    content.products.none { it.sku == item.sku }
                                }
                            }
                            result
                        }

                        // Ensures all three writes have finished before ProductCart.from reads the
                        // variables. The returned results themselves are unused.
                        awaitAll(technoServiceAsync, productsAsync, complementaryAsync)

                        ProductCart.from(
                            product = product,
                            technoServices = technoServices,
                            promotions = promotions,
                            giftsAndSets = giftsAndSets,
                            hasNewGifts = hasNewGifts,
                            hasSets = hasSets,
                            complementaryProducts = complementaryProducts,
                            onProductClick = onProductClick,
                            onQuantityChanged = onQuantityChanged,
                            onServiceChecked = onServiceChecked,
                            onGiftSelected = onGiftSelected,
                            onComplementaryAdd = onComplementaryAdd,
                            onPromotionClick = onPromotionClick,
                        )
                    }
                }.awaitAll().sortedBy { it.addedAt }

                // The product list is ascending by addedAt, and sortedBy is stable, so equal
                // timestamps keep cart order. The helper calls in the arguments run one after
                // another, after all products are done. allPromotions is called without forcing a
                // refresh.
                ApiResult.Success(
                    CartNewUI(
                        products = productCarts,
                        isDeliveryAvailable = deliveryCheckout(content),
                        promotions = allPromotions(false),
                        deliveryDates = deliveryProductDates(),
                        creditInfo = creditInfoUI(),
                        packets = fetchPackets(content),
                        onCheckout = onCheckout,
                        onRetry = onRetry,
                    )
                )
            }
            is ApiResult.Error -> cartResp
            is ApiResult.Exception -> cartResp
        }
    }

    /**
     * Reports delivery as unavailable whenever the check is not a success.
     */
    private suspend fun deliveryCheckout(content: CartContentEntity): Boolean {
        var isAvailable = false
        val result = orderRepo.deliveryCheckout(content)
        if (result is ApiResult.Success) {
            isAvailable = result.data
        }
        return isAvailable
    }

    /**
     * Uses only the promotions field of a successful result, otherwise an empty list.
     */
    private suspend fun allPromotions(forceRefresh: Boolean): List<Promotion> {
        val result = allPromotionsUseCase(forceRefresh)
        return if (result is ApiResult.Success) result.data.promotions else emptyList()
    }

    /**
     * Returns an empty list when the dates request fails.
     */
    private suspend fun deliveryProductDates(): List<DeliveryDate> {
        var dates: List<DeliveryDate> = emptyList()
        val result = orderRepo.deliveryProductDates()
        if (result is ApiResult.Success) {
            dates = result.data
        }
        return dates
    }

    /**
     * Null means credit info could not be loaded, not that none exists.
     */
    private suspend fun creditInfoUI(): CreditInfoUI? {
        var creditInfo: CreditInfoUI? = null
        val result = orderRepo.creditInfo()
        if (result is ApiResult.Success) {
            creditInfo = result.data
        }
        return creditInfo
    }

    /**
     * Returns an empty packet list if the request fails.
     */
    private suspend fun fetchPackets(content: CartContentEntity): List<PacketEntityNew> {
        var packets: List<PacketEntityNew> = emptyList()
        val result = orderRepo.getPacketsNew(content)
        if (result is ApiResult.Success) {
            packets = result.data
        }
        return packets
    }

    /**
     * Unlike the helpers above, returns the raw ApiResult, so the caller must handle errors
     * itself.
     */
    suspend fun checkoutInfo(content: CartContentEntity, cityId: String): ApiResult<CheckoutInfo> =
        orderRepo.checkoutInfo(content, cityId)
}
