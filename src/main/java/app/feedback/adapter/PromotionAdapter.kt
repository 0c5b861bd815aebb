/*
 * Lists the products a promotion offers and lets the user pick one, drawing a checked frame around
 * the row at selectedPosition. Each bind builds the image URL and shows the current price. When
 * the old price differs, it is also shown, struck through. Products from another city get a
 * delivery date row. Clicks are handled by a PromotionClickListener created for the bound
 * position, which updates selectedPosition and calls onPromotionSelected.
 */
package app.feedback.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kz.lanvotia.mobile.databinding.ItemPromotionSetBinding as InfoCardBinding
import app.core.NavigationDefaults
import app.date2.labelFor
import app.date2.toDisplayText
import app.pricing.formatPrice

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.R

class PromotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, since getItemCount reads it; entries may be
     * null.
     */
    lateinit var products: List<ProductCC?>
    var selectedPromotion: PromotionUIModel? = null
    /**
     * Defaults to 0, so the first row is shown checked before any click.
     */
    var selectedPosition: Int = 0
    /**
     * Must be set before any row is clicked, since PromotionClickListener calls it.
     */
    lateinit var onPromotionSelected: (promotion: PromotionUIModel) -> Unit

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder is a SetRuleViewHolder.
        holder as SetRuleViewHolder
        val productCC = products[position]

        holder.binding.apply {
            titleText.text = productCC?.title

            Glide.with(holder.itemView.context)
                .load(productCC?.image.let { imageId ->
                    if (imageId.isNullOrBlank()) "" else
                        result.HostUtils.local(if (NavigationDefaults.isDev) "https://api.shop.example/" else "https://bapi.shop.example/") +
                            "f3/api/v1/images/800/800/" + imageId + ".jpg"
                })
                .placeholder(R.drawable.nopic_placeholder)
                .into(imageView)

            if (productCC?.oldPrice != productCC?.price) {
                captionText.paintFlags = captionText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                captionText.text = productCC?.oldPrice.formatPrice(true)
            } else {
                // The flag is cleared as well as set because recycled rows keep the paint flags of
                // their previous item.
                captionText.paintFlags = captionText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                captionText.text = ""
            }

            subtitleText.text = productCC?.price.formatPrice(true)

            // The date row is shown only when anotherCity is true.
            clDeliveryDate.visibility =
                if (productCC?.anotherCity == true) View.VISIBLE else View.GONE

            // Delivery date wins over the pickup date when both are present
            tvDeliveryDate.text = (productCC?.deliveryDate ?: productCC?.pickupDate)?.let { date ->
                date.labelFor().toDisplayText(holder.itemView.context)
            }

            if (selectedPosition == position) {
                frameContainer.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_rb_promo_checked)
            } else {
                frameContainer.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_rb_promo_not_checked)
            }

            // A new listener is made on every bind so it carries the position this row was bound
            // at.
            rootLayout.setOnClickListener(PromotionClickListener(this@PromotionAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SetRuleViewHolder(
            InfoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class SetRuleViewHolder(val binding: InfoCardBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

}
