package cartmapper

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.cartcontent.CartContentEntity

/** A cart (such as a till's retail basket made into one) as the cart's content the checkout and the broker read. */
object CartMapper {
    fun map(cart: Cart): CartContentEntity = CartContentEntity(
        applicationId = cart.applicationId,
        calculation = Calculation(grandTotal = cart.grandTotalSum, subTotal = cart.subTotalSum),
        cartId = cart.id,
        cityId = cart.cityId,
        products = cart.cartProducts,
        promotions = cart.promotions,
        servicePointId = cart.servicePointId,
        prePayment = cart.prePayment,
    )
}
