/*
 * Describes a payment method as Moshi parses it, nested through children of the same type. @Json
 * maps snake_case keys, while prepayment and children use their property names. Only
 * bonusesAvailable is optional, defaulting to null; every other property is non-null, so its key
 * must be present.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class PaymentMethod(
    @Json(name = "id")
    val id: String,
    @Json(name = "bonuses_available")
    val bonusesAvailable: Boolean? = null,
    @Json(name = "code")
    val code: String,
    @Json(name = "created_at")
    val createdAt: Date,
    @Json(name = "description")
    val description: String,
    @Json(name = "image")
    val image: String,
    @Json(name = "is_active")
    val isActive: Boolean,
    @Json(name = "name")
    val name: String,
    @Json(name = "parent_code")
    val parentCode: String,
    val prepayment: String,
    val children: List<PaymentMethod>,
    @Json(name = "updated_at")
    val updatedAt: Date
) : BaseResponse()
