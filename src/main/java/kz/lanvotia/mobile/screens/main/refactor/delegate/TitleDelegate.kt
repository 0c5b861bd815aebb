/*
 * Builds a list adapter delegate that shows each TitleItem's text in a single inflated TextView.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.TwoTextBinding
import items.TitleItem
import kz.lanvotia.mobile.R

fun titleDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<TitleItem, Any, TwoTextBinding>(
        { layoutInflater, root ->
            val rootView = layoutInflater.inflate(R.layout.main_page_title_item, root, false) as TextView
            // Both binding views are the same TextView, so setting secondary writes to the one
            // view that was inflated.
            TwoTextBinding(rootView, rootView)
        }
    ) {
        bind {
            binding.secondary.text = item.text
        }
    }
