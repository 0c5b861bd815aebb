/*
 * Holds a customer's company details, each a nullable string under its own snake_case JSON key,
 * handled by CustomerLegalJsonAdapter.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerLegal(
    @Json(name = "company_address") val companyAddress: String?,
    @Json(name = "company_bic") val companyBic: String?,
    @Json(name = "company_bin") val companyBin: String?,
    @Json(name = "company_iic") val companyIic: String?,
    @Json(name = "company_name") val companyName: String?
)
