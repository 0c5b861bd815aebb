/*
 * Extension functions on CartContentEntity that prepare a cart for checkout. setPayment writes a
 * payment description into the cart's calculation and gives the cart a fresh uuid. The selection
 * helpers return only products whose isActive flag is true. toCheckoutInfo copies the cart's
 * fields into a CheckoutInfoEntity, converting promotions through getCheckoutPromotions and
 * filling in marketing units and shipping groups.
 */
package kz.lanvotia.domain.models.cartcontent

import java.util.UUID

import kz.lanvotia.domain.models.ChosenProduct
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.products.ProductCC

import app.shipping.CartProductItem
import app.shipping.ShippingGroupsEntity as ShippingDetails

/**
 * The type picks the shape of the Payment: a card block for card providers and Google Pay, a
 * credit block for CREDIT, or only currency and type for the rest.
 */
fun CartContentEntity.setPayment(type: Payment.Type, currency: String = "KZT", mdOrder: String? = null, is3DS: Boolean = false, token: String = "") {
    // The cart gets a new random uuid on every call, even when the same payment type is set again.
    uuid = UUID.randomUUID().toString()
    with(calculation) {
        payment = when (type) {
            Payment.Type.EPAY_CARD,
            Payment.Type.SBERPAY_CARD,
            Payment.Type.PAYBOX_CARD,
            Payment.Type.SYRAREN_CARD,
            Payment.Type.ONE_VISION_CARD,
            Payment.Type.IOKA_CARD_PAYMENT -> {
                val redirectUrl = when(type) {
                    Payment.Type.EPAY_CARD,
                    Payment.Type.SBERPAY_CARD,
                    Payment.Type.PAYBOX_CARD,
                    Payment.Type.SYRAREN_CARD,
                    Payment.Type.GOOGLE_PAY -> "appshop://"
                    Payment.Type.ONE_VISION_CARD,
                    Payment.Type.IOKA_CARD_PAYMENT -> "https://www.shop.example/"
                    else -> throw IllegalArgumentException("wrong payment type")
                }

                // The amount is the grand total turned into a string. The sdk flag carries is3DS,
                // and cardId carries mdOrder, which is null unless the caller passes it. Both
                // redirect URLs end with an empty orderId parameter.
                Payment(
                    card = Card(
                        amount = this@with?.grandTotal.toString(),
                        sdk = is3DS,
                        failureRedirectUrl = "${redirectUrl}checkout?source=result&status=failure&orderId=",
                        successRedirectUrl = "${redirectUrl}checkout?source=result&status=success&orderId=",
                        cardId = mdOrder
                    ),
                    currency = currency,
                    type = type.value
                )
            }

            // This sends the fixed type "syraren_card_payment" rather than type.value. The wallet
            // type is "GooglePay", and an empty token is passed along as is.
            Payment.Type.GOOGLE_PAY -> {
                // Google Pay always returns through the app scheme, whatever the other arguments
                // are.
                val redirectUrl = "appshop://"

                // Google Pay is sent as a card payment carrying the wallet token
                Payment(
                    card = Card(
                        amount = this@with?.grandTotal.toString(),
                        sdk = is3DS,
                        failureRedirectUrl = "${redirectUrl}checkout?source=result&status=failure&orderId=",
                        successRedirectUrl = "${redirectUrl}checkout?source=result&status=success&orderId=",
                        cardId = mdOrder
                    ),
                    currency = currency,
                    type = "syraren_card_payment",
                    wallet = WalletRequest(
                        token = token,
                        type = "GooglePay"
                    )
                )
            }

            // These types carry no card, credit or wallet block, only the currency and the type
            // value.
            Payment.Type.TECHNO_INSTALLMENT,
            Payment.Type.CASH,
            Payment.Type.KASPI_QR -> Payment(
                currency = currency,
                type = type.value
            )

            // The credit redirect goes back to the app's checkout result screen with no status or
            // orderId parameters.
            Payment.Type.CREDIT -> Payment(
                currency = currency,
                credit = Credit(
                    redirectUrl = "appshop://checkout?source=result"
                ),
                type = type.value
            )
        }
    }
}

/**
 * This returns null when products is null. Products whose isActive is false or null are dropped,
 * and the result is a new list.
 */
fun CartContentEntity.getSelectedProducts(): ArrayList<ProductCC>? =
    products?.filterTo(ArrayList()) { it.isActive == true }

/**
 * Products from the merchant with code "airba_fresh" are removed before the isActive filter.
 * Products with a null merchant or a null code are kept, because null never equals that code.
 */
fun CartContentEntity.getSelectedNonFreshProducts(): ArrayList<ProductCC>? =
    products?.filter { it.merchant?.code != "airba_fresh" }?.filterTo(ArrayList()) { it.isActive == true }

/**
 * Each cart promotion is copied field by field, and its chosen products keep only sku and type.
 * chosenProducts is null when the promotion has no result or no products.
 */
fun CartContentEntity.getCheckoutPromotions(): ArrayList<Promotion>? =
    promotions?.map { promotion ->
        Promotion(
            addedAt = promotion.addedAt,
            id = promotion.id,
            promoId = promotion.promoId,
            quantity = promotion.quantity,
            referenceProductId = promotion.referenceProductId,
            referenceProductSku = promotion.referenceProductSku,
            ruleId = promotion.ruleId,
            chosenProducts = promotion.result?.products?.map { chosenProduct ->
                ChosenProduct(
                    sku = chosenProduct.sku,
                    type = chosenProduct.type
                )
            } as ArrayList<ChosenProduct>?
        )
    } as ArrayList<Promotion>?

fun CartContentEntity.toCheckoutInfo(
    marketingUnitsAsString: MarketingUnitsAsString? = null,
    clearShippingGroups: Boolean = false,
    preorder: Boolean? = false,
    isSplitDelivery: Boolean = false,
    shippingGroups: List<ShippingDetails>? = emptyList()
): CheckoutInfoEntity =
    CheckoutInfoEntity(
        applicationId = applicationId,
        bonuses = bonuses,
        cartId = cartId,
        cityId = cityId,
        clientId = clientId,
        comment = comment,
        customer = customer,
        defaultPromotion = defaultPromotion,
        deviceInfo = deviceInfo,
        // The cart's own marketing units take precedence over the passed ones unless the flag is set
        marketingUnits = marketingUnitsAsString.let { marketingUnits ->

            if (!clearShippingGroups && this.marketingUnits != null) {
                // Gift cards whose operationId is null are skipped by mapNotNullTo. The promo code
                // becomes the operationId of the cart's promocode, or null if there is none.
                MarketingUnitsAsString(
                    giftCards = this.marketingUnits?.giftcards?.mapNotNullTo(ArrayList<String>()) { grGiftCard ->
                        grGiftCard.operationId
                    },
                    promoCode = this.marketingUnits?.promocode?.operationId
                )
            } else
                marketingUnits
        }?.run {
            // Units with neither a promo code nor gift cards become null. For example, a cart with
            // a promocode that has a null operationId and null giftcards yields null. An empty
            // giftcards list still gives a non-null empty giftCards list, so the units are kept.
            if (promoCode == null && giftCards == null) null else this
        },
        merchant = merchant,
        payment = payment,
        preorder = preorder,
        products = products,
        promotions = getCheckoutPromotions(),
        receiver = receiver,
        servicePointId = servicePointId,
        shipping = shipping,
        isSplitDelivery = isSplitDelivery,
        // An empty list is replaced by a single group built from the cart's shipping; null is passed as is
        shippingGroups = if (shippingGroups != null && shippingGroups.isEmpty()) listOf(
            ShippingDetails(
                date = shipping?.date,
                delivery = shipping?.delivery?.address,
                pickup = shipping?.pickup,
                products = products?.map { product ->
                    CartProductItem(product.sku, product.quantity)
                } as ArrayList<CartProductItem>?,
                shippingTime = shipping?.shippingTime,
                slot = shipping?.slot,
                type = shipping?.type
            )
        ) else shippingGroups,
    )
