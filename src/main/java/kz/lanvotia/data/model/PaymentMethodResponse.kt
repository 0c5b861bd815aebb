/*
 * Holds the same JSON keys as PaymentMethod, but every property is nullable and there is no
 * BaseResponse supertype, so absent or null fields need not fail parsing. Children nest as
 * PaymentMethodResponse, and only bonusesAvailable declares a default of null.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class PaymentMethodResponse(
    @Json(name = "id")
    val id: String?,
    @Json(name = "bonuses_available")
    val bonusesAvailable: Boolean? = null,
    @Json(name = "code")
    val code: String?,
    @Json(name = "created_at")
    val createdAt: Date?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "is_active")
    val isActive: Boolean?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "parent_code")
    val parentCode: String?,
    val prepayment: String?,
    val children: List<PaymentMethodResponse>?,
    @Json(name = "updated_at")
    val updatedAt: Date?
)
