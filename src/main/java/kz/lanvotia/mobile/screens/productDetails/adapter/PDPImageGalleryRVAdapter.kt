/*
 * Binds product gallery thumbnails. Each thumbnail loads its url with Glide, shows a blue or grey
 * indicator depending on isSelected, and shows a video badge for VIDEO items. A tap reports the
 * item's index in the current list.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.ProductImageGalleryBinding
import kz.lanvotia.mobile.screens.productDetails.ProductGalleryItem
import kz.lanvotia.mobile.screens.productDetails.ProductGalleryItemType
import kz.lanvotia.ui.utils.binding.BaseBindingAdapter

class PDPImageGalleryRVAdapter(
    val onImageClicked: (index: Int) -> Unit
) : BaseBindingAdapter<ProductGalleryItem, ProductImageGalleryBinding>(
    ProductImageGalleryBinding::inflate
) {

    override fun bind(
        item: ProductGalleryItem,
        binding: ProductImageGalleryBinding,
        position: Int,
    ) {
        super.bind(item, binding, position)

        // indexOf uses equality, so a duplicate equal item reports the first match. An item that
        // isn't found reports -1. The index is fixed when the row is bound.
        val index = currentList.indexOf(item)
        binding.root.setOnClickListener { onImageClicked(index) }
        // Exactly one of the two indicators is visible for any item.
        binding.vIndicator.isVisible = item.isSelected
        binding.vIndicatorGrey.isVisible = !item.isSelected

        binding.ivImageGalleryVideo.isVisible = item.type == ProductGalleryItemType.VIDEO

        // The same drawable is shown while the image loads and when loading fails.
        Glide.with(binding.root.context)
            .load(item.url)
            .placeholder(R.drawable.nopic_placeholder)
            .error(R.drawable.nopic_placeholder)
            .into(binding.ivImageGallery)
    }
}
