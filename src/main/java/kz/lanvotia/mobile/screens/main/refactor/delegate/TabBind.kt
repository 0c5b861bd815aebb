/*
 * Shows a main page tab by setting its title from the tab's string resource and styling it as
 * selected or unselected. Both branches set the background and the text colour, so a recycled
 * holder never keeps the styling of the tab it showed before.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import androidx.core.content.ContextCompat
import app.binding.TitledLayoutBinding
import kz.lanvotia.mobile.R
import app.product.ui.TabUi

class TabBind(
    val holder: AdapterDelegateViewBindingViewHolder<TabUi, TitledLayoutBinding>,
) : (List<Any>) -> Unit {
    /**
     * Payloads are ignored, so every bind re-applies the text and styling from holder.item.
     */
    override fun invoke(list: List<Any>) {
        // textId is a string resource id, resolved with the holder's context.
        holder.binding.titleText.text = holder.context.getString(holder.item.tab.textId)
        with(holder.binding) {
            val container = innerLayout
            val titleTextView = titleText
            // A selected tab gets the blue tab background with white text. Any other tab gets the
            // white 8dp background with gray_90 text.
            if (holder.item.isSelected) {
                container.setBackground(
                    ContextCompat.getDrawable(
                        container.context,
                        R.drawable.blue100_mainpage_tab
                    )
                )
                titleTextView?.let {
                    it.setTextColor(
                        ContextCompat.getColor(
                            it.context,
                            R.color.pds_white
                        )
                    )
                }
            } else {
                container.setBackground(
                    ContextCompat.getDrawable(
                        container.context,
                        R.drawable.background_white_8dp
                    )
                )
                titleTextView?.let {
                    it.setTextColor(
                        ContextCompat.getColor(
                            it.context,
                            R.color.gray_90
                        )
                    )
                }
            }
        }
    }
}
