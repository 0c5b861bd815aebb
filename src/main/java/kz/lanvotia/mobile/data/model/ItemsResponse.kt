/*
 * Plain model for one menu item read from JSON. The @Json names map snake_case keys to the Kotlin
 * properties. backgroundColor and textColor have no default, so callers must pass them even when
 * they are null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ItemsResponse (
    val id: String? = null,
    val title: String? = null,
    val uri: String? = null,
    val priority: Int? = null,
    @Json(name = "category_code") val type: String? = null,
    @Json(name = "is_active") val isActive: Boolean? = null,
    @Json(name = "link_type") val linkType: String? = null,
    @Json(name = "children")val subCategories: List<SubCategoriesResponse>? = null,
    val icons: IconsResponse? = null,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "text_color") val textColor: String?
)
