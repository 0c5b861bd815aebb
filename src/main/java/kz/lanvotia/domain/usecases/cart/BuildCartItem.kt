/*
 * Turns one cart product into a cart row and appends it to one of the two caller-owned lists.
 * Unavailable products go to unavailableCarts at once, with nothing fetched. Available products
 * first get their gift or set entries, packet choices and service rows, all worked out from the
 * cart entity and packets. Then three concurrent lookups fetch tech services, promotions with
 * delivery flags, and complementary products. The row is built only after all three finish, and
 * the result of the list add is returned.
 */
package kz.lanvotia.domain.usecases.cart

import actions.ProductAction
import badges.ProductBadge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kz.lanvotia.domain.mappers.toCartGiftOrSetUI
import kz.lanvotia.domain.mappers.toCartServiceUIList
import kz.lanvotia.domain.mappers.toProductCart
import kz.lanvotia.domain.mappers.toUnavailableCart
import kz.lanvotia.domain.models.PacketsResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.TechnoServiceEntity
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import ui.cart.CartLabelsUI

suspend fun buildCartItem(
    cc: ProductCC,
    entity: CartContentEntity,
    gonuc: GetOrdersNewUseCase,
    onPresentAction: (String, String, String) -> Unit,
    packets: List<PacketsResponse>,
    onServiceAdd: (String, Int, Boolean) -> Unit,
    onServiceRemove: (String, Int, Boolean) -> Unit,
    scope: CoroutineScope,
    labels: () -> CartLabelsUI,
    badges: List<ProductBadge>,
    onComplementaryAdd: (String, Int, Boolean) -> Unit,
    onSkuSelected: (ProductAction) -> Unit,
    isAuth: Boolean,
    carts: MutableList<ProductCart>,
    unavailableCarts: MutableList<ProductCart.UnavailableCart>,
): Boolean {
    // A null isAvailable counts as unavailable, the same as false.
    if (cc.isAvailable != true)
        return unavailableCarts.add(
            cc.toUnavailableCart(gonuc.urls, true, onSkuSelected),
        )
    val sku = cc.sku
    // Keeps only product-level promotions tied to this SKU, and a promotion whose result has no
    // products is dropped. For example, two matching promotions with two and one products give
    // three gift entries.
    val giftOrSets = entity.promotions?.filter {
        it.mainEntityType == "product" && sku == it.referenceProductSku
    }?.mapNotNull { promotion ->
        promotion.result?.products?.map {
            it.toCartGiftOrSetUI(
                urls = gonuc.urls,
                isRequired = promotion.isRequired,
                promoId = promotion.promoId,
                ruleId = promotion.ruleId,
                id = promotion.id ?: "",
                onSelect = { giftSku ->
                    onPresentAction(giftSku, promotion.promoId.orEmpty(), promotion.ruleId.orEmpty())
                }
            )
        }
    }?.flatten() ?: emptyList()
    // Takes the packet options of the first packet response with this SKU, or none if there is no
    // match.
    val isPacketAvailableForChoose = packets.find { it.sku == sku }?.packetsCopy ?: emptyList()

    // Service rows are the cart entity's products whose reference SKU points at this product.
    val services = entity.products.filter { it.referenceProductSku == sku }
    val list = services.toCartServiceUIList(
        cc,
        onServiceAdd = onServiceAdd,
        onServiceRemove = onServiceRemove,
        isPacketAvailableForChoose
    )

    // The async blocks below fill these captured variables; they are read after awaitAll.
    var techServices = emptyList<TechnoServiceEntity>()
    // The job runs in the given scope, so it runs alongside the other two jobs.
    val technoServiceAsync = scope.async {
        val services = cc.sku?.let { gonuc.getTechnoService(it) } ?: emptyList()
        // A service is dropped only when both counts are zero. For example, gotServices 0 with
        // servicePrice 500 is kept.
        techServices = services.filter { service ->
            !(service.gotServices == 0 && service.servicePrice == 0)
        }
    }
    var isExpressAvailable = false
    var isDeliveryAvailable = false
    var promotions = emptyList<Promotion>()
    // The delivery check needs giftOrSets, which is why that list is built before this job starts.
    val productsAsync = scope.async {
        promotions = cc.sku?.let { gonuc.getPromotions(it) } ?: emptyList()
        val (delivery, express) = gonuc.getDeliveryAvailability(cc, giftOrSets)
        isDeliveryAvailable = delivery
        isExpressAvailable = express
    }
    var complementary = emptyList<ProductCC>()
    val complementaryAsync = scope.async {
        complementary = gonuc.getComplementary(cc.sku, entity)
    }

    // No captured variable is read before this point, and a failed job rethrows here.
    awaitAll(technoServiceAsync, productsAsync, complementaryAsync)

    // isKit is true if any fetched promotion has isEsdKit set to true.
    return carts.add(
        cc.toProductCart(
            labels = labels,
            urls = gonuc.urls,
            isLoggedIn = gonuc.userRepository.isUserAuthorized(),
            list = list,
            giftOrSets = giftOrSets,
            isPacketAvailableForChoose = isPacketAvailableForChoose,
            badges = badges,
            onComplementaryAdd = onComplementaryAdd,
            onServiceAdd = onServiceAdd,
            onServiceRemove = onServiceRemove,
            onSkuSelected = onSkuSelected,
            entityPromotions = entity.promotions,
            isAuth = isAuth,
            delivery = Pair(isDeliveryAvailable, isExpressAvailable),
            techServices = techServices,
            complementary = complementary,
            isKit = promotions.any { it.isEsdKit == true }
        ),
    )
}
