/*
 * Binds a ProductOffer row: the two click listeners are attached once per holder, outside the bind
 * block, and receive the holder rather than an item. The bind block then refreshes the logo,
 * formatted term, bank, type label, checkbox and divider each time the holder is bound to an item.
 */
package kz.lanvotia.broker.adapter

import android.view.View
import app.broker.model.ProductOffer
import images.load
import kz.lanvotia.broker.domain.model.ProductTypeEnum
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.util.formatPrice
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerOfferMonthBinding

object BrokerOfferMonthBinder : Function1<AdapterDelegateViewBindingViewHolder<ProductOffer, ItemBrokerOfferMonthBinding>, Unit> {
    override operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<ProductOffer, ItemBrokerOfferMonthBinding>) {
        val binding = holder.binding
        binding.container.setOnClickListener(OfferMonthClickListener(holder))
        binding.check.setOnClickListener(OfferMonthAltClickListener(holder))
        holder.bind {
            val logo = binding.logo
            logo.load(holder.item.logo)
            binding.amount.text = holder.item.term.formatPrice(true)
            binding.bank.text = holder.item.bank
            // Used as an expression over the enum without an else branch, so any new
            // ProductTypeEnum value stops this from compiling until a label is added.
            binding.typeLabel.text = when (holder.item.type) {
                ProductTypeEnum.INSTALLMENT -> holder.context.getString(R.string.credit_installments)
                ProductTypeEnum.LOAN -> holder.context.getString(R.string.credit_loans)
            }
            binding.check.isChecked = holder.item.enabled
            // The last row of the list shows no divider
            binding.divider.visibility =
                if (holder.bindingAdapter?.itemCount?.minus(1) == holder.absoluteAdapterPosition)
                    // With 5 items, itemCount minus 1 is 4, so position 4 hides its divider. A
                    // null bindingAdapter makes the left side null, which never equals the
                    // position, so the divider stays visible. INVISIBLE still keeps the divider's
                    // space in the layout.
                    View.INVISIBLE
                else
                    View.VISIBLE
        }
    }

}
