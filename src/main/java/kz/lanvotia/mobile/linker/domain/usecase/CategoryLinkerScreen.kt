/*
 * Category destination that holds an id, a title and an optional filter map keyed by filter code,
 * built by parseLink for CATEGORY links.
 */
package kz.lanvotia.mobile.linker.domain.usecase

import kz.lanvotia.mobile.model.catalog.SubCategoryFilterOption

class CategoryLinkerScreen(
    val id: String,
    val title: String,
    filters: HashMap<String, List<SubCategoryFilterOption>>? // ключ - код фильтра, значение - список его значений
) : LinkerScreen(false) {
    /**
     * Exposes the same HashMap instance, but only under the read-only Map type.
     */
    val filters: Map<String, List<SubCategoryFilterOption>>? = filters
}
