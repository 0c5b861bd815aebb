/*
 * Describes a category entry read from JSON, mapping keys such as category_code, is_active,
 * link_type, filters and children onto differently named properties; every property is nullable
 * and defaults to null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubCategoriesResponse (

    val id: String? = null,
    val title: String? = null,
    val uri: String? = null,
    val priority: Int? = null,
    @Json(name = "category_code")
    val type: String? = null,
    @Json(name = "is_active")
    val isActive: Boolean? = null,
    @Json(name = "link_type")
    val linkType: String? = null,
    @Json(name = "filters")
    val subCategoriesFilter: List<SubCategoriesFilterResponse>? = null,
    @Json(name = "children")
    val subCategries: List<ExtraCategoriesResponse>? = null,
    val  icons: IconsResponse? = null,
)
