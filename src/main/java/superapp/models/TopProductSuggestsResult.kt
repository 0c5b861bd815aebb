/*
 * Holds two string lists, suggestion titles and search entries, as one result.
 */
package superapp.models

data class TopProductSuggestsResult(
    val suggestsTitle: List<String>,
    val search: List<String>
)
