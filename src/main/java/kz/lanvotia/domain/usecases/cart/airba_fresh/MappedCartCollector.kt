/*
 * Turns each upstream cart result into a cart-screen result and passes it to a downstream
 * collector. Success payloads become a CartState, while failures and empty results pass through
 * unchanged. For a success, buildState stores the cart as current and fetches delivery dates
 * through the use case. It then maps parent products to UI items, wiring the three matchers and
 * the wish-list mapper as click handlers. Selection, delivery and price summary are derived from
 * the selected items.
 */
package kz.lanvotia.domain.usecases.cart.airba_fresh

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.mappers.toProductCart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.getSelectedProducts
import callbacks.ViewTypeMatcher
import result.ApiResult
import cart.state.CartState
import ui.cart.CartDeliveryInfoUI
import ui.cart.CartSummaryUI
import util.toIntOrZero

class MappedCartCollector<T>(
    private val collector: FlowCollector<ApiResult<CartState?>>,
    private val useCase: GetAirbaFreshOrdersNewUseCase,
    private val firstMatcher: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val secondMatcher: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val thirdMatcher: ViewTypeMatcher<String, Int, Boolean, Unit>,
    private val mapper: (String) -> Unit
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        // The value must be a non-null ApiResult, since anything else makes this cast throw.
        val result = value as ApiResult<*>
        val mapped = when (result) {
            is ApiResult.Success -> {
                // A success payload must be a CartContentEntity, and the response code is carried
                // over into the new success result.
                val cart = result.data as CartContentEntity
                ApiResult.Success(buildState(cart), result.code)
            }

            is ApiResult.Failure -> result
            is ApiResult.Empty -> ApiResult.Empty
        }
        // Exactly one downstream emission is made per upstream value.
        collector.emit(mapped)
    }

    private suspend fun buildState(cart: CartContentEntity): CartState {
        // The cart is stored before the empty check, so an empty cart also replaces the current
        // one.
        CartContentEntity.setCurrent(cart)

        val rawProducts = cart.products
        // A null or empty list skips the delivery-date request and returns default delivery and
        // summary objects, whereas the non-empty path can return a null delivery.
        if (rawProducts.isNullOrEmpty()) {
            return CartState(
                products = emptyList(),
                checked = false,
                itemCount = 0,
                delivery = CartDeliveryInfoUI(),
                summary = CartSummaryUI()
            )
        }

        // This suspends until the dates arrive, and any exception from the request is rethrown by
        // await.
        val deliveryDates = useCase.scope.async { useCase.deliveryProductDates() }.await()

        // keep only products without a reference product SKU
        val parentProducts = rawProducts.filter { it.referenceProductSku.isNullOrBlank() }

        // The wish-list callback forwards its argument's value to mapper.
        val products = parentProducts.map { product ->
            product.toProductCart(
                labelsProvider = null,
                lanvotiaURLS = useCase.lanvotiaURLS,
                inCart = useCase.sessionManager.isAuthorized(),
                references = emptyList(),
                presents = emptyList(),
                packet = emptyList(),
                dates = deliveryDates,
                onClickCheckBox = firstMatcher,
                onClickAdd = secondMatcher,
                onClickRemove = thirdMatcher,
                onClickAddToWishList = { mapper(it.value) },
                promotions = cart.promotions,
                isPreorderAllowed = false,
                giftAndSetCondition = Pair(false, false),
                allTechnoServices = emptyList(),
                complementaryList = emptyList(),
                isCompact = false
            )
        }

        val selectedProducts = products.filter { it.isSelected }
        // The product count sums quantities while the item count counts lines, so selected lines
        // with counts 3 and 1 give 4 and 2.
        val productCount = selectedProducts.sumOf { it.count }
        val itemCount = selectedProducts.size
        // If every raw product has a reference SKU, products is empty and all() makes checked
        // true.
        val checked = products.all { it.isSelected }

        // This is false when the selected-products list is null.
        val showCase = cart.getSelectedProducts()?.any { it.showcase == true } == true

        val delivery = cart.calculation?.delivery
            ?.toIntOrNull()
            .toIntOrZero()

        // Dates are matched to selected products by SKU.
        val selectedDeliveries = deliveryDates.filter { pair ->
            selectedProducts.any { it.sku == pair.sku }
        }

        // a date is shown only when every selected product has one
        val pickup = if (selectedDeliveries.isEmpty() ||
            selectedDeliveries.any { it.pickupDate == null }
        ) {
            null
        } else {
            // The first matching entry's date is taken, not the earliest, so dates listed as D2
            // then D1 give D2.
            selectedDeliveries.mapNotNull { it.pickupDate }.firstOrNull()
        }

        val shipment = if (selectedDeliveries.isEmpty() ||
            selectedDeliveries.any { it.deliveryMinDate == null }
        ) {
            null
        } else {
            selectedDeliveries.mapNotNull { it.deliveryMinDate }.firstOrNull()
        }

        // When no delivery dates exist, delivery info is null even if products are selected.
        val deliveryInfo = if (deliveryDates.isEmpty()) {
            null
        } else {
            CartDeliveryInfoUI(
                pickupCount = 0,
                pickupDay = pickup,
                deliveryDay = shipment,
                showCase = showCase,
                deliveryPrice = delivery
            )
        }

        // The subtotal is shown as the old price and the grand total as the price.
        val summary = CartSummaryUI(
            oldPrice = cart.calculation?.subTotal?.toIntOrNull().toIntOrZero(),
            price = cart.calculation?.grandTotal?.toIntOrNull().toIntOrZero(),
            economy = cart.calculation?.economy?.toIntOrNull().toIntOrZero(),
            productCount = productCount,
            creditInfoUI = null,
            delivery = cart.calculation?.delivery?.toIntOrNull()
        )

        return CartState(
            products = products,
            checked = checked,
            itemCount = itemCount,
            delivery = deliveryInfo,
            summary = summary
        )
    }
}
