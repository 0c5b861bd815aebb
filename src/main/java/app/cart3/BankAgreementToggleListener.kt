/*
 * Click handler that flips a bank agreement's active flag when isAllowSelect accepts the new
 * state, keeping its fields under wide types and casting them back on each click.
 */
package app.cart3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kz.lanvotia.mobile.broker.model.Agreement

/**
 * Toggles the bank agreement if [isAllowSelect] permits the new state, otherwise keeps the box matching the current state.
 */
class BankAgreementToggleListener(
    val isAllowSelect: Any,
    bank: Agreement.BankAgreement,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    /**
     * Always the constructor's BankAgreement, which is the type onClick casts it back to.
     */
    val bank: Serializable = bank

    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        val isAllowSelect = this.isAllowSelect as (Boolean) -> Boolean
        val bank = this.bank as Agreement.BankAgreement
        val holder = this.holder as AgreementViewHolder
        val allow = isAllowSelect.invoke(!bank.active)
        if (allow) {
            val newActive = !bank.active
            bank.active = newActive
            holder.binding.selectedCheckbox.isChecked = newActive
        } else {
            // On refusal the box is set back to bank.active, so it never shows a state the model
            // does not hold.
            holder.binding.selectedCheckbox.isChecked = bank.active
        }
    }
}
