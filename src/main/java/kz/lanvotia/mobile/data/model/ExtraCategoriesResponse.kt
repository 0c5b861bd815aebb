/*
 * Category entry model in which every field is nullable. The first eight fields default to null,
 * while the colour and icon fields must be passed explicitly.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type property is read from and written to the category_code key.
 */
@JsonClass(generateAdapter = true)
class ExtraCategoriesResponse(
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
    val filters: List<SubCategoriesFilterResponse>? = null,
    @Json(name = "background_color")
    val backgroundColor: String?,
    @Json(name = "text_color")
    val textColor: String?,
    val icons: IconsResponse?,
)
