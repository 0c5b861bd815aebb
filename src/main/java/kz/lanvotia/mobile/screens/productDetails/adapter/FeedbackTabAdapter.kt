/*
 * Binds the feedback filter tabs so that exactly the tab equal to selected shows blue text on a
 * rounded blue background, and every other tab shows grey text on a grey outline. A tap stores the
 * new selection, rebinds every row so the old highlight is cleared, and then reports the tab.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter

import androidx.core.content.ContextCompat
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FeedbackTabTypeBinding
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackType
import kz.lanvotia.ui.utils.binding.BaseBindingAdapter

class FeedbackTabAdapter constructor(
    initialType: FeedbackType,
    private val onTabClick: (FeedbackType) -> Unit
) : BaseBindingAdapter<FeedbackType, FeedbackTabTypeBinding>(FeedbackTabTypeBinding::inflate) {

    /**
     * This is the one selection shared by all rows. Assigning it from outside changes nothing on
     * screen until the rows are rebound.
     */
    var selected: FeedbackType = initialType

    override fun bind(item: FeedbackType, binding: FeedbackTabTypeBinding, position: Int) {
        val res = binding.root.context.resources
        if (selected == item) {
            binding.tabTitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.pds_blue_100
                )
            )
            binding.contentLayout.background =
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.blue_bg_rounded_transparent_16dp
                )
        } else {
            binding.tabTitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.pds_grey_75
                )
            )
            binding.contentLayout.background =
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.background_outline_gray_on_white
                )
        }

        binding.tabTitle.text = res.getString(item.resId)
        binding.root.setOnClickListener {
            // This must be set before the rebind, or the rows would still compare against the old
            // selection.
            selected = item
            // All rows are rebound, so the previously highlighted tab gets redrawn as well.
            notifyDataSetChanged()
            // This fires even when the tapped tab was already selected.
            onTabClick(item)
        }
    }
}
