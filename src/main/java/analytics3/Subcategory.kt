/*
 * Pairs a code with a title, compared and hashed by value.
 */
package analytics3

data class Subcategory(
    val code: String,
    val title: String
)
