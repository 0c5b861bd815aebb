package cache

/**
 * What a filter request was made with: equal keys give equal answers.
 */
data class FilterRequestKey(
    val categoryId: String,
    val cityId: String,
    val filters: Map<String, List<String>>?,
)
