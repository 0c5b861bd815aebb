/*
 * Forwards a view click to the bound product offer's callback.
 */
package kz.lanvotia.broker.adapter

import android.view.View
import app.broker.model.ProductOffer
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class OfferMonthAltClickListener(

    private val binding: AdapterDelegateViewBindingViewHolder<*, *>
) : View.OnClickListener {

    /**
     * The item is read per click, so a recycled holder calls its current offer; other item types
     * throw.
     */
    override fun onClick(v: View) {
        ((binding.item as ProductOffer).onClick.invoke())
    }
}
