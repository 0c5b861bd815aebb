/*
 * Groups a category's guarantees, demonstration and base description.
 */
package kz.lanvotia.data.models.technoservice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TechnoServiceResponse(
    @Json(name = "category") val category: String?,
    @Json(name = "guaranties") val guaranties: List<GuarantyResponse>?,
    @Json(name = "demonstration") val demonstration: TechnoServiceDemonstrationResponse?,
    @Json(name = "base_description") val baseDescription: String?
) {
    /**
     * Fixed at construction. It is true only when category is exactly "techno_service", so a null
     * or differently cased category gives false.
     */
    val isTechnoService: Boolean = category == "techno_service"
}
