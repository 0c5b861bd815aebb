/*
 * Creates the delegate for selectable tabs. Each bind sets the title and icon, then styles the
 * card from item.isSelected, and a click reports the Tab bound at that moment.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import images.load

object TabDelegates {

    @JvmStatic
    fun tabDelegate(onClickTab: (MainItem.Tab) -> Unit) = adapterDelegateViewBinding<MainItem.Tab, MainItem, TabItemBinding>(
        { layoutInflater, root -> TabItemBinding.inflate(layoutInflater, root, false) }
    ) {
        itemView.setOnClickListener { onClickTab(item) }

        bind {
            binding.tabTextView.text = item.title
            binding.tabImageView.load(item.icon)

            with(binding.contentCardView) {
                if (item.isSelected) {
                    strokeColor = Palette.primary(context)
                    strokeWidth = context.dpToPxRound(2)
                    cardElevation = context.dpToPx(10f)
                } else {
                    strokeWidth = 0
                    cardElevation = context.dpToPx(0f)
                }
            }

            // This is reapplied on every bind with a zero-width border.
            binding.tabImageView.circular(
                borderSizePx = 0,
                borderColor = Color.Black.toArgb()
            )
        }
    }
}
