/*
 * Guards selection changes on agreement rows. It is called with the requested state and answers
 * whether the change may go ahead. Selecting always passes. Deselecting counts active entries
 * across the whole Agreement and shows an error snackbar when it refuses.
 */
package kz.lanvotia.mobile.broker.screens

import app.cart3.AgreementViewHolder
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.util.showSnackbar

class BindAgreementOnBindViewHolder(
    private val agreement: Agreement,
    private val holder: AgreementViewHolder,
) : (Boolean) -> Boolean {
    // Deselecting is refused while at most one agreement is active.
    override fun invoke(isSelect: Boolean): Boolean {
        return if (isSelect) true
        else {
            // With two active entries, 2 > 1 allows the deselect. With one, the snackbar appears
            // and false is returned.
            if (agreement.agreements.filter { it.active }.size <= 1) {
                holder.itemView.showSnackbar(
                    holder.itemView.context.getString(R.string.checkout_broker_select_min_one_agreement),
                    true
                )
                false
            } else {
                true
            }
        }
    }
}
