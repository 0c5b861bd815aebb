/*
 * Click listener that reads the holder's bound item as TabUi and passes its tab to the onClickTab
 * callback.
 */
package gallara

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.product.ui.TabUi

class TabClickListener(
    val binding: AdapterDelegateViewBindingViewHolder<*, *>,
    val onClickTab: (Any) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The item is read at click time, so a rebound holder reports its current tab.
        val ui = binding.item as TabUi
        onClickTab(ui.tab)
    }
}
