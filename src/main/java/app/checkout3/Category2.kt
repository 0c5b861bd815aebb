/*
 * Describes a category tree node with dates and nested children; sortOrder is its only mutable
 * property, starting null, and it does not override equals.
 */
package app.checkout3

import java.util.Date

class Category2(
    val id: String,
    val active: Boolean?,
    val code: String,
    val createdAt: Date,
    val description: String,
    val image: String,
    val visible: Boolean,
    val name: String,
    val parentCode: String,
    val prepayment: String,
    val children: List<Category2>,
    val updatedAt: Date
) {
    var sortOrder: Int? = null
}
