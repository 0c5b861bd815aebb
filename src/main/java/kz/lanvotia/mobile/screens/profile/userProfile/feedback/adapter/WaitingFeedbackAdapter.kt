package kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter

import app.feedback.adapter.FeedbackProductItem
import com.bumptech.glide.Glide
import kz.lanvotia.mobile.databinding.ItemFeedbackWaitingBinding
import kz.lanvotia.ui.utils.binding.BindingBasicRvAdapter

/**
 * The user's products waiting for a review, in the shape of the other two sections' adapters: the row
 * reports the item's id, its icon the whole item.
 */
internal class WaitingFeedbackAdapter(
    private val onClickListener: (productId: String) -> Unit,
    val onProductClickListener: (FeedbackProductItem) -> Unit,
) : BindingBasicRvAdapter<FeedbackProductItem, ItemFeedbackWaitingBinding>(ItemFeedbackWaitingBinding::inflate) {

    override fun bindItem(item: FeedbackProductItem, binding: ItemFeedbackWaitingBinding, position: Int) {
        binding.productTitle.text = item.title
        if (item.smallImages.isNotEmpty()) {
            Glide.with(binding.productIcon).load(item.smallImages.first()).into(binding.productIcon)
        } else {
            Glide.with(binding.productIcon).clear(binding.productIcon)
            binding.productIcon.setImageDrawable(null)
        }
        binding.productIcon.setOnClickListener { onProductClickListener(item) }
        binding.root.setOnClickListener { onClickListener(item.id) }
    }
}
