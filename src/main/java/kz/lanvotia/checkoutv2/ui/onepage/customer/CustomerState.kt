/*
 * Models the customer section as empty, as needing more data with an optional last name and a
 * completeness flag, or as authorized.
 */
package kz.lanvotia.checkoutv2.ui.onepage.customer

sealed class CustomerState {
    object Empty : CustomerState()
    data class NeedMoreData(
        val phone: String,
        val name: String,
        val mail: String,
        val lastName: String?,
        val isDataFull: Boolean = true
    ) : CustomerState()

    data class Authorized(
        val phone: String,
        val name: String,
        val mail: String,
        val lastName: String?
    ) : CustomerState()
}
