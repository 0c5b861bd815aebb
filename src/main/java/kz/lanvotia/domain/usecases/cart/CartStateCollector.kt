/*
 * Turns a stream of API results into cart screen states. Successful data is rebuilt through
 * buildState, while failures and empty results pass through unchanged to the wrapped collector.
 * buildState starts six lookups at once on the given scope and then builds every product entry in
 * parallel. Each of those entry builds receives the same three mutable lists. Counts, delivery
 * days, price totals and promotions are then derived from those lists and the cart entity. The
 * callbacks and matchers are not called here; they are only handed to the entry builder and the
 * stock lookup.
 */
package kz.lanvotia.domain.usecases.cart

import util.toIntOrZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.getSelectedProducts
import kz.lanvotia.domain.models.cartui.ProductCart
import callbacks.ViewTypeMatcher
import result.ApiResult
import state.CartUiState
import ui.cart.CartDeliveryInfoUI
import ui.cart.CartItem2
import ui.cart.CartPromotionsInput
import ui.cart.CartSummaryUI

class CartStateCollector<T>(
    private val collector: FlowCollector<ApiResult<CartUiState>>,
    private val scope: CoroutineScope,
    private val useCase: GetOrdersNewUseCase,
    private val onStockStart: () -> Unit,
    private val onStockResult: (String) -> Unit,
    private val matcherFirst: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val matcherSecond: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val matcherThird: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val onReset: () -> Unit,
    private val matcherFourth: ViewTypeMatcher<String, String, String, Unit>,
    private val onDone: (ApiResult<List<BuilderProductCartMiniUI>>) -> Unit,
    private val onClickWishlist: (String) -> Unit,
) : FlowCollector<ApiResult<T>> {

    /**
     * Only Success is rebuilt, and it keeps its original code. Because buildState finishes before
     * the value is forwarded, an exception thrown there reaches the caller and nothing is emitted.
     */
    override suspend fun emit(value: ApiResult<T>) {
        val converted = when (value) {
            is ApiResult.Success -> {
                ApiResult.Success(data = buildState(value.data), code = value.code)
            }
            is ApiResult.Failure -> value
            ApiResult.Empty -> ApiResult.Empty
        }

        collector.emit(converted)
    }

    /**
     * The raw value is cast without a check, so Success data of any type other than
     * CartContentEntity, including null, makes the cast throw.
     */
    private suspend fun buildState(raw: Any?): CartUiState {
        val entity = (raw as CartContentEntity).also {
            // The entity is stored as current before the emptiness check, so an empty cart is
            // recorded as well.
            CartContentEntity.setCurrent(it)
        }

        // No lookups are started for an empty or null product list. This path returns a default
        // CartDeliveryInfoUI, while the full path below can return null for delivery info.
        if (entity.products.isNullOrEmpty()) {
            return CartUiState(
                products = emptyList(),
                isAllSelected = false,
                selectedItemCount = 0,
                deliveryInfo = CartDeliveryInfoUI(),
                cartSummaryUI = CartSummaryUI(),
                promoCode = "",
                defaultPromotion = entity.defaultPromotion.orEmpty(),
                promoCodeDiscount = 0,
                resultStocks = emptyList(),
                promotions = CartPromotionsInput(),
                packets = emptyList()
            )
        }

        // All six lookups run concurrently. Each await rethrows its lookup's exception, which ends
        // the build.
        val datesDeferred = scope.async { useCase.datesAsync() }
        val isExpressAvailableDeferred = scope.async { useCase.isExpressAvailableAsync(entity) }
        val pickupDeferred = scope.async { useCase.pickupCountAsync() }
        val creditInfoUIDeferred = scope.async { useCase.creditInfoUIAsync() }
        val stocksDeferred = scope.async { StocksAsyncLambda(useCase, entity, onStockStart, onStockResult)() }
        val promotionsDeferred = scope.async { PromotionsAsyncLambda(useCase, entity)() }

        val dates = datesDeferred.await()
        val isExpressAvailable = isExpressAvailableDeferred.await()
        val pickupCount = pickupDeferred.await()
        val creditInfoUI = creditInfoUIDeferred.await()
        val resultStocks = stocksDeferred.await()
        val promotionsUnits = promotionsDeferred.await()
        // promotionsUnits must be awaited first, because they are split by allPromotions.
        val (promotionSets, promotionItems) = useCase.allPromotions(promotionsUnits)

        // Only promotions whose mainEntityType is "cart" contribute. A product is kept unless both
        // its referenceProductSku and referenceProductId are filled; for example, a product with a
        // sku reference but a blank id is kept.
        val promotionProducts = entity.promotions
            .orEmpty()
            .asSequence()
            .filter { it.mainEntityType == "cart" }
            .flatMap { promotion ->
                promotion.result?.products.orEmpty().asSequence()
                    .filter {
                        it.referenceProductSku.isNullOrBlank() ||
                            it.referenceProductId.isNullOrBlank()
                    }
                    .map { product ->
                        val promoId = promotion.promoId.orEmpty()
                        val productSku = product.sku.orEmpty()
                        val productTitle = product.title.orEmpty()
                        // A missing image falls back to the first entry of images, then to an
                        // empty string.
                        val productImage = product.image ?: product.images?.firstOrNull().orEmpty()
                        val productParentSku = promotion.ruleId.orEmpty()
                        // toIntOrNull gives null for non-integer text such as "15.5", and that
                        // null is then passed to toIntOrZero.
                        val productPrice = product.totalPrice?.toIntOrNull().toIntOrZero()
                        val productOldPrice = product.oldTotalPrice?.toIntOrNull().toIntOrZero()
                        val productType = product.type.orEmpty()

                        CartItem2(
                            sku = productSku,
                            price = productPrice,
                            oldPrice = productOldPrice,
                            image = useCase.lanvotiaURLS.buildImageUrl(productImage, ImageSize.X800),
                            title = productTitle,
                            promotionId = promoId,
                            ruleId = productParentSku,
                            productType = productType,
                            showCouponPrice = false,
                            quantity = product.quantity.toIntOrZero(),
                        )
                    }
            }
            .toList()

        // These three lists are passed to every concurrently running buildProductEntry call. They
        // are read only after awaitAll has returned.
        val packets = mutableListOf<Any>()
        val orderedSet = mutableListOf<ProductCart>()
        val unavailableCarts = mutableListOf<ProductCart.UnavailableCart>()
        // Packets are fetched for the full product list, including products that have a
        // referenceProductSku.
        val packetIndex = useCase.fetchPackets(entity.products)

        // Entries are built only for products without a referenceProductSku. If products is null,
        // the whole chain is skipped.
        entity.products
            ?.asSequence()
            ?.filter { it.referenceProductSku.isNullOrBlank() }
            ?.map { product ->
                scope.async {
                    buildProductEntry(
                        innerProductCart = product,
                        cartContentEntity = entity,
                        useCase = useCase,
                        matcherFirst = matcherFirst,
                        packetIndex = packetIndex,
                        matcherSecond = matcherSecond,
                        matcherThird = matcherThird,
                        scope = scope,
                        onReset = onReset,
                        dates = dates,
                        matcherFourth = matcherFourth,
                        onDone = onDone,
                        isExpressAvailable = isExpressAvailable,
                        orderedSet = orderedSet,
                        packets = packets,
                        unavailableCarts = unavailableCarts,
                        onClickWishlist = onClickWishlist,
                    )
                }
            }
            ?.toList()
            ?.awaitAll()

        // This sums units rather than entries: two selected entries with counts 2 and 3 give 5.
        // CartUiState.selectedItemCount below counts entries instead and would give 2.
        val selectedItemCount = orderedSet
            .asSequence()
            .filter { it.isSelected }
            .sumOf { cartProductUI ->
                cartProductUI.count
            }

        val defaultPromotion = entity.defaultPromotion.orEmpty()
        val products = orderedSet
            .sortedWith(GetOrdersNewUseCase.ProductCartComparator())

        val selectedProducts = entity.getSelectedProducts()

        // Returns false when getSelectedProducts yields null.
        val isShowcase = selectedProducts?.any { product ->
            product.showcase == true
        } ?: false

        // Keeps only date records whose sku matches a selected product in the built list.
        val datesInfo = dates.filter { productDates ->
            val sku = productDates.sku
            products.any {
                it.isSelected && it.sku == sku
            }
        }

        // A day is shown only when every selected item has one; the latest of them is used.
        val deliveryInfo = if (dates.isEmpty()) {
            // Unlike the empty-cart path, no delivery info at all is produced when there are no
            // dates.
            null
        } else {
            CartDeliveryInfoUI(
                pickupCount = pickupCount,
                pickupDay = if (datesInfo.isEmpty() || datesInfo.any { it.pickupDate == null }) {
                    null
                } else {
                    // For example, pickup dates 3 and 5 give 5. If any matching record lacks a
                    // pickup date, the result is null instead.
                    datesInfo.mapNotNull { it.pickupDate }.maxOrNull()
                },
                deliveryDay = if (datesInfo.isEmpty() || datesInfo.any { it.deliveryMinDate == null }) {
                    null
                } else {
                    datesInfo.mapNotNull { it.deliveryMinDate }.maxOrNull()
                },
                showCase = isShowcase,
            )
        }

        val calculation = entity.calculation

        val oldPriceUI = calculation?.subTotal?.toIntOrNull().toIntOrZero()
        // grandTotal wins when it parses as an integer. Otherwise sumToPay is used, and 0 if
        // neither parses; for example, grandTotal "abc" with sumToPay "900" gives 900.
        val priceUI = calculation?.grandTotal?.toIntOrNull()
            ?: calculation?.sumToPay?.toIntOrNull().toIntOrZero()

        // The trade-in discount and the economy are added together, with each unparsable value
        // counted as 0.
        val economyUI = calculation?.tradeinDiscount?.toIntOrNull().toIntOrZero() +
            calculation?.economy?.toIntOrNull().toIntOrZero()
        val tradeinGrandTotal = calculation?.tradeinGrandTotal?.toIntOrNull().toIntOrZero()

        // productCount is the unit sum computed above. Credit info is dropped when no units are
        // selected.
        val summaryUi = CartSummaryUI(
            oldPrice = oldPriceUI,
            price = priceUI,
            economy = economyUI,
            tradeinGrandTotal = tradeinGrandTotal,
            productCount = selectedItemCount,
            creditInfoUI = creditInfoUI.takeIf { selectedItemCount != 0 },
            bonuses = calculation?.technobonus?.toIntOrNull().toIntOrZero(),
        )

        // show depends only on whether any promotion units came back, not on whether
        // promotionProducts is empty.
        val promotionsUI = CartPromotionsInput(
            promotions = promotionProducts,
            promoSets = promotionSets,
            items = promotionItems,
            show = promotionsUnits.isNotEmpty(),
        )

        // all() is true on an empty list, so isAllSelected is true when no entries were built, for
        // example when every product has a referenceProductSku.
        return CartUiState(
            products = products,
            isAllSelected = orderedSet.all { it.isSelected },
            selectedItemCount = orderedSet.count { it.isSelected },
            deliveryInfo = deliveryInfo,
            cartSummaryUI = summaryUi,
            promoCode = entity.marketingUnits?.promocode?.code.orEmpty(),
            defaultPromotion = defaultPromotion,
            promoCodeDiscount = entity.marketingUnits?.promocode?.totalDiscount?.toIntOrNull().toIntOrZero(),
            promotions = promotionsUI,
            resultStocks = resultStocks,
            packets = packets,
            unavailable = unavailableCarts,
        )
    }
}
