package kz.lanvotia.domain.usecases.cart

import analytics3.ProductCard
import app.cart2.CheckStockUseCase
import app.promo.PromoCodeParams
import app.urls.LanvotiaUrls
import delivery.DeliveryDateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.PacketsResponse
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.mappers.toCartBonusUI
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.GetComplementaryProductsUseCase
import kz.lanvotia.domain.usecases.GetPacketsUseCase
import kz.lanvotia.domain.usecases.inventory.DeliveryPickupDatesUseCase
import kz.lanvotia.domain.usecases.inventory.DeliveryPickupInventoryCountUseCase
import kz.lanvotia.domain.usecases.promotions.GetPromotionsUseCase
import packet.PacketItem
import promotions.PromotionRequest
import result.ApiResult
import state.CartUiState
import ui.cart.CartCreditInfoUI
import ui.cart.KovshPresentUI

/**
 * The new cart's content: every cart update (GetOrdersUseCase.cartFlow, the order content of the
 * server's cart) made into the cart screen's state by CartStateCollector, which asks this use case
 * for the cart-level parts (delivery and pickup dates, pickup points, credit, promotions, packets).
 * Each of those falls back to a default when its request fails, so the cart still renders.
 */
class GetOrdersNewUseCase(
    private val getOrdersUseCase: GetOrdersUseCase,
    private val deliveryPickupDatesUseCase: DeliveryPickupDatesUseCase,
    private val pickupInventoryCountUseCase: DeliveryPickupInventoryCountUseCase,
    private val cartCreditInfoUseCase: CartCreditInfoUseCase,
    private val promotionsUseCase: GetPromotionsUseCase,
    private val packetsUseCase: GetPacketsUseCase,
    private val complementaryProductsUseCase: GetComplementaryProductsUseCase,
    private val checkStockUseCase: CheckStockUseCase,
    private val sessionManager: SessionManager,
    val lanvotiaURLS: LanvotiaUrls,
) {

    operator fun invoke(
        scope: CoroutineScope,
        onClickSummary: () -> Unit,
        onClickAdd: (String, Int, Boolean) -> Unit,
        onClickRemove: (String, Int, Boolean) -> Unit,
        onClickWishlist: (String) -> Unit,
        onClickCheckBox: (String, Int, Boolean) -> Unit,
        onClickRemovePromotion: (String, String, String) -> Unit,
        onDeletePromoCode: () -> Unit,
        onAddPromoCode: (String) -> Unit,
    ): Flow<ApiResult<CartUiState>> = flow {
        getOrdersUseCase.cartFlow().collect(
            CartStateCollector<CartContentEntity>(
                collector = this,
                scope = scope,
                useCase = this@GetOrdersNewUseCase,
                // The promo code's callbacks go with the cart's stocks (StocksAsyncLambda's PromoCodeParams).
                onStockStart = onDeletePromoCode,
                onStockResult = onAddPromoCode,
                matcherFirst = onClickCheckBox,
                matcherSecond = onClickAdd,
                matcherThird = onClickRemove,
                onReset = onClickSummary,
                matcherFourth = onClickRemovePromotion,
                onDone = { },
                onClickWishlist = onClickWishlist,
            )
        )
    }

    /** The delivery and pickup dates of the cart's own (not Airba Fresh) products; none on failure. */
    suspend fun getDeliveryProductDates(): List<DeliveryDateInfo> {
        val result = deliveryPickupDatesUseCase(MerchantType.LANVOTIA)
        return if (result is ApiResult.Success) result.data else emptyList()
    }

    /** The pickup points that hold the cart's available products; 0 on failure. */
    suspend fun getPickupCount(): Int {
        val result = pickupInventoryCountUseCase(MerchantType.LANVOTIA)
        return if (result is ApiResult.Success) (result.data as? Int) ?: 0 else 0
    }

    /** Null when the credit request does not succeed. */
    suspend fun getCreditInfoUI(): CartCreditInfoUI? {
        val result = cartCreditInfoUseCase()
        return if (result is ApiResult.Success) result.data else null
    }

    /** Whether any of the cart's products can be delivered the express way. */
    suspend fun hasExpressDelivery(entity: CartContentEntity): Boolean {
        val skus = entity.products.orEmpty().map { it.sku }
        return getDeliveryProductDates().any { it.hasExpressDelivery && it.sku in skus }
    }

    /**
     * The cart-level promotions (presents for the cart's sum and count) on offer; a failed request
     * yields none, so the cart still renders.
     */
    suspend fun promotions(cartTotal: Int, productCount: Int): List<Promotion> {
        val result = promotionsUseCase.getPromotions(
            PromotionRequest(
                mainEntityType = "cart",
                isRequired = null,
                categories = null,
                productsSum = cartTotal,
                productsAmount = productCount,
            )
        )
        return if (result is ApiResult.Success) result.data.promotions else emptyList()
    }

    /**
     * The cart promotions on offer split into sets (several presents given together) and the
     * presents of the others to choose from, a group a promotion rule.
     */
    fun allPromotions(promotions: List<Promotion>): Pair<List<Promotion>, List<List<KovshPresentUI>>> {
        val (sets, items) = promotions.partition { it.multiplicity == true }
        return sets to items.map { promotion ->
            promotion.result?.products.orEmpty().map { product ->
                KovshPresentUI(
                    sku = product.sku.orEmpty(),
                    title = product.title.orEmpty(),
                    image = lanvotiaURLS.buildImageUrl(product.image.orEmpty(), ImageSize.X800),
                    price = product.totalPrice?.toIntOrNull() ?: 0,
                    oldPrice = product.oldTotalPrice?.toIntOrNull() ?: 0,
                    isSelected = false,
                    promoId = promotion.promoId.orEmpty(),
                    ruleId = promotion.ruleId.orEmpty(),
                    type = product.type.orEmpty(),
                    priceGroup = product.totalPrice?.toIntOrNull() ?: 0,
                )
            }
        }
    }

    /** The service packets on offer for the cart's products; a failed request yields none. */
    suspend fun fetchPackets(products: List<ProductCC>?): List<PacketsResponse> {
        val items = products.orEmpty().map { PacketItem(it.sku.orEmpty(), it.categories.orEmpty()) }
        if (items.isEmpty()) return emptyList()
        val result = packetsUseCase(items)
        return if (result is ApiResult.Success) result.data else emptyList()
    }

    /** The complementary products offered with the product [sku]. */
    suspend fun getComplementary(sku: String): ApiResult<List<ProductCard>> = complementaryProductsUseCase(sku)

    /**
     * The cart's stocks (cascade, bonus, cashback, save-bonus with the promo code) as the cart's
     * bonus rows, the [defaultPromotion] chosen; bonuses can be saved by a signed-in user only. A
     * failed request yields none.
     */
    suspend fun stocks(entity: CartContentEntity, defaultPromotion: String?, params: PromoCodeParams): List<Any> {
        val result = checkStockUseCase(
            CheckoutInfoEntity(
                cartId = entity.cartId,
                cityId = entity.cityId,
                defaultPromotion = defaultPromotion,
                products = entity.products,
                promotions = entity.promotions,
            )
        )
        return if (result is ApiResult.Success) {
            result.data.promotions.toCartBonusUI(defaultPromotion, sessionManager.isAuthorized(), params)
        } else {
            emptyList()
        }
    }

    /** Lines in the order they were put into the cart. */
    class ProductCartComparator : Comparator<ProductCart> {
        override fun compare(a: ProductCart, b: ProductCart): Int = a.addedAt.compareTo(b.addedAt)
    }
}
