package kz.lanvotia.domain.usecases.cart

import callbacks.ViewTypeMatcher
import delivery.DeliveryDateInfo
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.domain.mappers.toCartGiftOrSetUI
import kz.lanvotia.domain.mappers.toCartServiceUI
import kz.lanvotia.domain.mappers.toProductCart
import kz.lanvotia.domain.mappers.toUnavailableCart
import kz.lanvotia.domain.models.PacketsResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import result.ApiResult

/** A complementary product offered with a cart line, as the complementary products' request gives it. */
typealias BuilderProductCartMiniUI = analytics3.ProductCard

/**
 * Makes one cart line (a product with no reference product) into its card and adds it to
 * [orderedSet], with its packets added to [packets]: the services the cart holds for it, the
 * gifts and sets put in for it (product promotions of its sku, each removable by [matcherFourth]),
 * the service packets on offer for it, its delivery and pickup days and the complementary products
 * offered with it (the request's result handed to [onDone]; products already in the cart are left out).
 * A line that is not available (a null isAvailable counts as not available) goes to [unavailableCarts]
 * instead, with no lookups, as buildCartItem does.
 */
suspend fun buildProductEntry(
    innerProductCart: ProductCC,
    cartContentEntity: CartContentEntity,
    useCase: GetOrdersNewUseCase,
    matcherFirst: ViewTypeMatcher<String, Int, Boolean, Unit>,
    packetIndex: List<PacketsResponse>,
    matcherSecond: ViewTypeMatcher<String, Int, Boolean, Unit>,
    matcherThird: ViewTypeMatcher<String, Int, Boolean, Unit>,
    scope: CoroutineScope,
    onReset: () -> Unit,
    dates: List<DeliveryDateInfo>,
    matcherFourth: ViewTypeMatcher<String, String, String, Unit>,
    onDone: (ApiResult<List<BuilderProductCartMiniUI>>) -> Unit,
    isExpressAvailable: Boolean,
    orderedSet: MutableList<ProductCart>,
    packets: MutableList<Any>,
    unavailableCarts: MutableList<ProductCart.UnavailableCart>,
    onClickWishlist: (String) -> Unit,
) {
    if (innerProductCart.isAvailable != true) {
        synchronized(unavailableCarts) {
            unavailableCarts.add(innerProductCart.toUnavailableCart(useCase.lanvotiaURLS, true) { onClickWishlist(it.value) })
        }
        return
    }
    val sku = innerProductCart.sku
    val services = cartContentEntity.products.orEmpty().filter { it.referenceProductSku == sku }
    val linePackets = packetIndex.find { it.sku == sku }?.packetsCopy?.flatten().orEmpty()
    val presents = cartContentEntity.promotions.orEmpty()
        .filter { it.mainEntityType == "product" && it.referenceProductSku == sku }
        .flatMap { promotion ->
            promotion.result?.products.orEmpty().map {
                it.toCartGiftOrSetUI(
                    lanvotiaURLS = useCase.lanvotiaURLS,
                    isSet = promotion.isRequired,
                    promoId = promotion.promoId,
                    ruleId = promotion.ruleId,
                    promotionId = promotion.id.orEmpty(),
                    onClickRemove = {
                        matcherFourth(innerProductCart.itemId.orEmpty(), promotion.promoId.orEmpty(), promotion.ruleId.orEmpty())
                    },
                )
            }
        }
    val complementary = useCase.getComplementary(sku.orEmpty())
    onDone(complementary)
    val complementaryList = (complementary as? ApiResult.Success)?.data.orEmpty()
        .filter { item -> cartContentEntity.products.orEmpty().none { it.sku == item.sku } }

    val line = innerProductCart.toProductCart(
        labelsProvider = null,
        lanvotiaURLS = useCase.lanvotiaURLS,
        inCart = true,
        references = toCartServiceUI(ArrayList(services), innerProductCart, matcherSecond, matcherThird, linePackets),
        presents = presents,
        packet = linePackets,
        dates = dates,
        onClickCheckBox = matcherFirst,
        onClickAdd = matcherSecond,
        onClickRemove = matcherThird,
        onClickAddToWishList = { onClickWishlist(it.value) },
        promotions = cartContentEntity.promotions,
        isPreorderAllowed = isExpressAvailable,
        giftAndSetCondition = Pair(presents.isNotEmpty(), presents.any { it.isSet }),
        allTechnoServices = emptyList(),
        complementaryList = complementaryList,
        isCompact = false,
    )
    synchronized(orderedSet) {
        orderedSet.add(line)
        packets.addAll(linePackets)
    }
}
