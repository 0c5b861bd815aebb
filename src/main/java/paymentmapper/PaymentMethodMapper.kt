package paymentmapper

import app.checkout3.Category2
import kz.lanvotia.data.model.PaymentMethod

/** A payment method of the store's answer as the checkout's model, with its child methods. */
object PaymentMethodMapper {
    fun map(method: PaymentMethod): Category2 = Category2(
        id = method.id,
        active = method.isActive,
        code = method.code,
        createdAt = method.createdAt,
        description = method.description,
        image = method.image,
        visible = method.isActive,
        name = method.name,
        parentCode = method.parentCode,
        prepayment = method.prepayment,
        children = method.children.map(::map),
        updatedAt = method.updatedAt,
    )
}
