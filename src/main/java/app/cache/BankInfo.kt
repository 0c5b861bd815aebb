/*
 * Holds a bank's bic, logo, title and nullable sort order; not a data class, so instances compare
 * by reference.
 */
package app.cache

class BankInfo(
    val bic: String,
    val logo: String,
    val sortOrder: Int?,
    val title: String
)
