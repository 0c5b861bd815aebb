/*
 * Applies chosen gifts or sets to a cart. It first sends one analytics event that describes every
 * chosen item. Then, for each entry keyed by rule id, it either updates the promotion already in
 * the cart or adds a new one. Updates go through UpdatePromotionInCartUseCase. Adds go through
 * AddPromotionToCartUseCase, which also reloads the cart and orders after sending. Results are
 * gathered in the map's iteration order, and the first Failure among them is returned.
 */
package kz.lanvotia.domain.usecases.cart

import analytics.CartNewAnalytics
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.domain.models.UpdatePromotionToCartRequest
import kz.lanvotia.domain.models.cartui.CartGiftOrSetUI
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.cartui.ProductCart
import result.ApiResult
import valuetypes.Sku

class AddOrUpdatePromotionInCartUseCase(
    private val addPromotionToCartUseCase: AddPromotionToCartUseCase,
    private val updatePromotionInCartUseCase: UpdatePromotionInCartUseCase,
    private val cartNewAnalytics: CartNewAnalytics,
) {

    suspend operator fun invoke(
        cart: ProductCart,
        gifts: HashMap<String, CartGiftOrSetUI>
    ): ApiResult<Unit> {
        val values = gifts.values.toList()

        // The event is built and sent before any cart request, so it is tracked even when every
        // request later fails.
        val analytics = hashMapOf(
            "currency" to "USD",
            "value" to values.sumOf {
                it.analytics.price
            },
            "kzt_value" to values.sumOf {
                it.price
            },
            "items" to values.map {
                it.analytics
            }.map { p: CartGiftOrSetUI.CartGiftOrSetAnalytics ->
                hashMapOf<String, Any?>().apply {
                    put("item_id", Sku(p.sku))
                    // Titles are cut to their first 40 characters; shorter titles pass through
                    // unchanged.
                    put("item_name", p.title.take(40))
                    put("item_brand", p.brand)

                    val itemVariant = when {
                        // Any item whose type is "digital" is reported with the variant
                        // "digital_set" instead of its colour title.
                        p.type == "digital" -> "digital_set"
                        else -> p.colorTitle
                    }
                    put("item_variant", itemVariant)

                    val price = when {
                        p.isSelectable -> 0.0 // free
                        else -> p.price
                    }
                    put("price", price)

                    val quantity = when {
                        // A quantity of 0 is reported as 1, so a gift stored with quantity 0 still
                        // counts once; a quantity of 3 stays 3.
                        p.quantity == 0 -> 1
                        else -> p.quantity
                    }
                    put("quantity", quantity)

                    // Only the first five categories are mapped. With seven categories, indices 5
                    // and 6 fall through the when and are dropped.
                    p.categories.forEachIndexed { index, s ->
                        when (index) {
                            0 -> {
                                put("item_category", s)
                            }
                            1 -> {
                                put("item_category2", s)
                            }
                            2 -> {
                                put("item_category3", s)
                            }
                            3 -> {
                                put("item_category4", s)
                            }
                            4 -> {
                                put("item_category5", s)
                            }
                        }
                    }
                }
            }
        )
        cartNewAnalytics.trackEvent(
            eventObject = analytics,
            merchantType = MerchantType.LANVOTIA,
        )

        // One request is made per gift entry, and each request covers only the entry's own rule.
        val list = gifts
            .map { (ruleId, value) ->
                val cartContainsRule = cart.allGifts.any {
                    it.ruleId == ruleId
                }

                // A rule already in the cart is updated; otherwise the entry's gift is added as a new
                // promotion.
                if (cartContainsRule) {
                    // The promo id is the first non-null promoId across all gift entries, not only
                    // this entry's; if none has one, this throws NoSuchElementException.
                    val promoId = gifts.firstNotNullOf {
                        it.value.promoId
                    }
                    // Fails with NoSuchElementException when the cart has no id or sku
                    val cartId = gifts.firstNotNullOf { cart.id }
                    val cartSku = gifts.firstNotNullOf { cart.sku }

                    // The update always carries exactly one rule, holding this entry's sku and
                    // type with isAvailable set to true.
                    val rules = mapOf(ruleId to value).map { (ruleId, value) ->
                        UpdatePromotionToCartRequest.Rule(
                            listOf(
                                UpdatePromotionToCartRequest.Rule.ChosenProduct(
                                    isAvailable = true,
                                    sku = value.sku,
                                    type = value.type
                                )
                            ),
                            id = ruleId
                        )
                    }

                    val request = UpdatePromotionToCartRequest(
                        promoId,
                        cartId,
                        cartSku,
                        rules
                    )
                    updatePromotionInCartUseCase(request)
                } else {
                    // A null promoId or ruleId becomes an empty string, and the rule id comes from
                    // the value's own ruleId field rather than from the map key.
                    val request: List<AddPromotionToCartRequest> = mapOf(ruleId to value)
                        .values
                        .map {
                            AddPromotionToCartRequest(
                                id = it.promoId.orEmpty(),
                                rules = listOf(
                                    AddPromotionToCartRequest.Rule(
                                        listOf(
                                            AddPromotionToCartRequest.Rule.ChosenProduct(
                                                sku = it.sku,
                                                type = it.type
                                            ),
                                        ),
                                        id = it.ruleId.orEmpty()
                                    )
                                ),
                                refId = cart.id,
                                refSku = cart.sku
                            )
                        }

                    // Each add call reloads the cart and orders, so three newly added gifts
                    // trigger three reloads.
                    addPromotionToCartUseCase(request)
                }
            }

        // Only ApiResult.Failure is returned. If the second of three requests fails, that failure
        // is returned; other non-success results, or no results at all, give ApiResult.Empty.
        return list.firstOrNull { it is ApiResult.Failure } ?: ApiResult.Empty
    }
}
