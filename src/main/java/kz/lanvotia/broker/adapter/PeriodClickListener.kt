/*
 * Forwards a view click to the bound month option's callback.
 */
package kz.lanvotia.broker.adapter

import android.view.View
import app.broker.model.MonthOption
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class PeriodClickListener(

    private val binding: AdapterDelegateViewBindingViewHolder<*, *>
) : View.OnClickListener {

    /**
     * The item is read per click, so a recycled holder calls its current option; other item types
     * throw.
     */
    override fun onClick(v: View) {
        ((binding.item as MonthOption).onClick.invoke())
    }
}
