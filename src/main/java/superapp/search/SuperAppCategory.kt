/*
 * Immutable value pairing a category's display title with its code.
 */
package superapp.search

data class SuperAppCategory(
    val title: String,
    val code: String,
)
