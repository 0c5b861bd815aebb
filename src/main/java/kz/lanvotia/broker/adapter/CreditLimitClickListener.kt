/*
 * Forwards a view click to the bound credit limit card's callback.
 */
package kz.lanvotia.broker.adapter

import android.view.View
import app.broker.model.CreditLimitCard
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class CreditLimitClickListener(

    private val binding: AdapterDelegateViewBindingViewHolder<*, *>
) : View.OnClickListener {

    /**
     * The item is read per click, so a recycled holder calls its current card; other item types
     * throw.
     */
    override fun onClick(v: View) {
        ((binding.item as CreditLimitCard).onClick.invoke())
    }
}
