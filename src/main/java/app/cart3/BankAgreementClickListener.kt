/*
 * Click handler that flips a bank agreement's active flag and mirrors it on the holder's checkbox,
 * but only when isAllowSelect accepts the proposed new state; a refusal changes nothing.
 */
package app.cart3

import android.view.View
import kz.lanvotia.mobile.broker.model.Agreement

/**
 * Toggles the bank agreement if [isAllowSelect] permits the new state.
 */
class BankAgreementClickListener(
    val isAllowSelect: (Boolean) -> Boolean,
    val bank: Agreement.BankAgreement,
    val holder: AgreementViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val allow = isAllowSelect.invoke(!bank.active)
        if (allow) {
            val newActive = !bank.active
            bank.active = newActive
            holder.binding.selectedCheckbox.isChecked = newActive
        }
    }
}
