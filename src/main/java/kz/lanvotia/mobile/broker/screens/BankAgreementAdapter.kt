/*
 * Shows each entry of the agreement's agreements list as a row with a bank icon, a Russian title,
 * an agreement URL and a checkbox. Rows are inflated into AgreementViewHolder. Binding looks up
 * the entry by position, builds one BindAgreementOnBindViewHolder guard over the whole Agreement
 * and that holder, and hands it to both the row click listener and the checkbox listener.
 */
package kz.lanvotia.mobile.broker.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AgreementItemBinding
import app.cart3.AgreementViewHolder
import app.cart3.BankAgreementClickListener
import app.cart3.BankAgreementToggleListener
import app.core.BankIconResolver
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.model.Agreement

class BankAgreementAdapter(
    val recyclerView: RecyclerView,
    val agreement: Agreement,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The size is read on every call, so the row count follows the list's current length.
     */
    override fun getItemCount() = agreement.agreements.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AgreementViewHolder(
            recyclerView = recyclerView,
            binding = AgreementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    override fun onBindViewHolder(_holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder ignores viewType and only creates
        // AgreementViewHolder.
        val holder = _holder as AgreementViewHolder
        val item = agreement.agreements[position]
        // Each bind gets a fresh guard, but all guards share one Agreement, so the active count it
        // checks spans every row.
        val onSelectChanged = BindAgreementOnBindViewHolder(agreement, holder)
        with(holder.binding) {
            // Rows without a code, and an unknown code, fall back to resource 0.
            bankImageView.setImageResource(item.code?.let {
                BankIconResolver.getDrawableId(holder.recyclerView.context, it)
            } ?: 0)
            // These two codes are also the only ones given a URL below. For example, "jysan_bank"
            // shows the title plus "," followed by the jyson_bank_agreement_url text, while any
            // other code shows the bare title and an empty URL.
            val needSetComma = item.code == "jysan_bank" || item.code == "forte_bank"
            nameTextView.text = (item.languages?.ru?.title ?: "") + (if(needSetComma) "," else "")

            val url = when(item.code) {
                "jysan_bank" -> urlTextView.context.getString(R.string.jyson_bank_agreement_url)
                "forte_bank" -> urlTextView.context.getString(R.string.forte_bank_agreement_url)
                else -> ""
            }

            // The empty string for other codes clears URL text left over from a recycled row.
            urlTextView.text = url

            // Rebinding resets the checkbox from the entry's active flag, so recycled rows never
            // keep a stale state.
            selectedCheckbox.isChecked = item.active
            container.setOnClickListener(BankAgreementClickListener(onSelectChanged, item, holder))
            selectedCheckbox.setOnClickListener(
                BankAgreementToggleListener(
                    onSelectChanged,
                    item,
                    holder
                )
            )
        }
    }
}
