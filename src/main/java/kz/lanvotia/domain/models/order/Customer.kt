/*
 * Holds a customer record exchanged as JSON, mapping each snake_case key to a nullable property so
 * that any key may be missing or null.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter tells Moshi to use the matching CustomerJsonAdapter class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class Customer(
    @Json(name = "birth_date") val birthDate: String?,
    @Json(name = "childs_quantity") val childsQuantity: Int?,
    @Json(name = "city") val city: String?,
    @Json(name = "contact") val contact: Contact?,
    @Json(name = "customer_legal") val customerLegal: CustomerLegal?,
    @Json(name = "customer_type") val customerType: String?,
    @Json(name = "documents") val documents: List<Document>?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "marital_status") val maritalStatus: String?,
    @Json(name = "middle_name") val middleName: String?,
    @Json(name = "tax_code") val taxCode: String?
)
