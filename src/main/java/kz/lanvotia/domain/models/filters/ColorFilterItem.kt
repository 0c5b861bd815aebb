/*
 * A colour filter entry with an id, a title and a list of FilterParams options.
 */
package kz.lanvotia.domain.models.filters

data class ColorFilterItem(
    override val id: String,
    override val title: String,
    val options: List<FilterParams>
) : FilterItem(id, title)
