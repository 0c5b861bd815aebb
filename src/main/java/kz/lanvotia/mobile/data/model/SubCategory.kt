package kz.lanvotia.mobile.data.model

import jq.f_2
import jq.j_2

/**
 * The last three properties have no defaults, so a caller must always pass them.
 */
@j_2(generateAdapter = true)
data class SubCategory(
    val id: String? = null,
    val title: String? = null,
    val priority: Int? = null,
    val type: String? = null,
    val isActive: Boolean? = null,
    val linkType: String? = null,
    val filter: SubCategoryFilter? = null,
    val uri: String? = null,
    @f_2(name = "background_color")
    val backgroundColor: String?,
    @f_2(name = "text_color")
    val textColor: String?,
    val iconsResponse: IconsResponse?
)
