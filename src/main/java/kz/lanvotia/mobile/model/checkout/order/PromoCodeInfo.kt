/*
 * Holds promo code details read from the JSON keys named by @Json. operationId and promoCode are
 * non-null, the other fields may be null, and the class is Serializable.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Date

class PromoCodeInfo(
    @Json(name = "expired_at") val expiredAt: Date?,
    @Json(name = "operation_id") val operationId: String,
    @Json(name = "promo_code") val promoCode: String,
    @Json(name = "discount_type") val discountType: String?,
    @Json(name = "discount_amount") val discountAmount: Int?,
    @Json(name = "allowed_payment_methods") val allowedPaymentMethods: List<String>?
) : Serializable
