/*
 * Describes one bank entry: id, title, logo, BIC, priority, an active flag, and updated_at and
 * created_at strings. All fields are nullable, so partial JSON still decodes.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectBankForStatementsResponse(

    @Json(name = "id")
    val id: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "logo")
    val logo: String?,

    @Json(name = "bic")
    val bic: String?,

    @Json(name = "priority")
    val priority: Int?,

    @Json(name = "is_active")
    val isActive: Boolean?,

    @Json(name = "updated_at")
    val updatedAt: String?,

    @Json(name = "created_at")
    val createdAt: String?

)
