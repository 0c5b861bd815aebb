package kz.lanvotia.mobile.data.model

import jq.f_2
import jq.j_2

/**
 * JSON names differ from property names for five fields, and the adapter must use the annotated
 * names.
 */
@j_2(generateAdapter = true)
class SubCategoriesResponse (

    val id: String? = null,
    val title: String? = null,
    val uri: String? = null,
    val priority: Int? = null,
    @f_2(name = "category_code")
    val type: String? = null,
    @f_2(name = "is_active")
    val isActive: Boolean? = null,
    @f_2(name = "link_type")
    val linkType: String? = null,
    @f_2(name = "filters")
    val subCategoriesFilter: List<SubCategoriesFilterResponse>? = null,
    @f_2(name = "children")
    val subCategries: List<ExtraCategoriesResponse>? = null,
    val  icons: IconsResponse? = null,
)
