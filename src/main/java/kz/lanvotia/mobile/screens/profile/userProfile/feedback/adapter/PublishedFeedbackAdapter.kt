/*
 * RecyclerView adapter for published feedback items. Each row shows the title, a "published at"
 * line with the date in bold, the rating and an icon. A row tap sends item.id to onClickListener,
 * and an icon tap sends the item to onProductClickListener. onItemClick lets outside code fire the
 * row callback for a given id.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.bumptech.glide.Glide
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.ItemFeedbackPublishedBinding
import kz.lanvotia.ui.utils.binding.BindingBasicRvAdapter
import app.feedback.adapter.FeedbackProductItem

internal class PublishedFeedbackAdapter(
    private val onClickListener: (orderId: String) -> Unit,
    private val onProductClickListener: (FeedbackProductItem) -> Unit,
) : BindingBasicRvAdapter<FeedbackProductItem, ItemFeedbackPublishedBinding>(ItemFeedbackPublishedBinding::inflate) {

    /**
     * Calls the same callback as a row tap, without needing a bound view.
     */
    fun onItemClick(id: String) = onClickListener(id)

    override fun bindItem(item: FeedbackProductItem, binding: ItemFeedbackPublishedBinding, position: Int) {
        super.bindItem(item, binding, position)
        binding.productTitle.text = item.title
        val titleResources = binding.root.context.resources
            .getString(R.string.published_at, item.updatedAt.orEmpty())
        binding.publishedDate.text = SpannableStringBuilder(titleResources).apply {
            // The span starts where the date appears in the formatted text and runs for the date's
            // length. For example, a date at index 13 of length 10 bolds 13..23.
            val start = titleResources.indexOf(item.updatedAt.orEmpty())

            setSpan(
                StyleSpan(Typeface.BOLD), start, start + item.updatedAt.orEmpty().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The rating is set on every bind, so a recycled row never keeps an old value.
        binding.productRating.setRating(item.rating)
        val isService = item.type == "service"
        binding.productIcon.apply {
            // Service items always get the services drawable. Others use their first small image.
            if (isService) {
                Glide.with(binding.productIcon)
                    .load(R.drawable.services)
                    .into(binding.productIcon)
            } else if (item.smallImages.isNotEmpty()) {
                Glide.with(binding.productIcon)
                    .load(item.smallImages.first())
                    .into(binding.productIcon)
            } else {
                // Clearing stops a recycled row from keeping an earlier row's image.
                Glide.with(binding.productIcon).clear(binding.productIcon)
            }
            setOnClickListener { onProductClickListener(item) }
        }
        binding.root.setOnClickListener { onClickListener(item.id) }
    }
}
