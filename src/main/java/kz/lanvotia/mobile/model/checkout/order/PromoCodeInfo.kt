package kz.lanvotia.mobile.model.checkout.order

import json.Json
import java.io.Serializable
import java.util.Date

class PromoCodeInfo(
    @Json(name = "expired_at") expiredAt: Date?,
    @Json(name = "operation_id") operationId: String,
    @Json(name = "promo_code") promoCode: String,
    @Json(name = "discount_type") discountType: String?,
    @Json(name = "discount_amount") discountAmount: Int?,
    @Json(name = "allowed_payment_methods") val allowedPaymentMethods: List<String>?
) : Serializable
