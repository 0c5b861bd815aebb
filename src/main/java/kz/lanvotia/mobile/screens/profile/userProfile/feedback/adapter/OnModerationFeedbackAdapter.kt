/*
 * RecyclerView adapter for feedback items still under moderation. Each row shows the title, an
 * icon and a moderation-start line with the date in bold. A row tap passes item.id to
 * onClickListener, and an icon tap passes the whole item to onProductClickListener. The base class
 * inflates the binding and runs first in bindItem.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.bumptech.glide.Glide
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.ItemFeedbackOnModerationBinding
import kz.lanvotia.ui.utils.binding.BindingBasicRvAdapter
import app.feedback.adapter.FeedbackProductItem

internal class OnModerationFeedbackAdapter(
    private val onClickListener: (orderId: String) -> Unit,
    private val onProductClickListener: (FeedbackProductItem) -> Unit,
) : BindingBasicRvAdapter<FeedbackProductItem, ItemFeedbackOnModerationBinding>(ItemFeedbackOnModerationBinding::inflate) {

    override fun bindItem(item: FeedbackProductItem, binding: ItemFeedbackOnModerationBinding, position: Int) {
        super.bindItem(item, binding, position)
        binding.productTitle.text = item.title

        // Service items always show the bundled services drawable, even when they have images.
        // Other items use their first small image.
        val isService = item.type == "service"
        binding.productIcon.apply {
            if (isService) {
                Glide.with(binding.productIcon)
                    .load(R.drawable.services)
                    .into(binding.productIcon)
            } else if (item.smallImages.isNotEmpty()) {
                Glide.with(binding.productIcon)
                    .load(item.smallImages.first())
                    .into(binding.productIcon)
            } else {
                // Rows are recycled, so clearing here keeps a row without images from showing an
                // earlier row's picture.
                Glide.with(binding.productIcon).clear(binding.productIcon)
            }
            setOnClickListener { onProductClickListener(item) }
        }

        val moderationTitle = binding.root.context.resources.getString(
            R.string.moderation_start,
            item.updatedAt.orEmpty())
        binding.moderationDate.text = SpannableStringBuilder(moderationTitle).apply {
            // The date's position in the formatted text marks where the bold span starts, and the
            // span covers the date's length. For example, a 10-character date at index 20 bolds
            // 20..30.
            val start = moderationTitle.indexOf(item.updatedAt.orEmpty())

            setSpan(
                StyleSpan(Typeface.BOLD), start, start + item.updatedAt.orEmpty().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The callback gets item.id, although its parameter is named orderId.
        binding.root.setOnClickListener { onClickListener(item.id) }
    }
}
