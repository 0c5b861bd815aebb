/*
 * Shows a selectable list of promotional gifts in a RecyclerView. Product gifts are drawn as
 * product cards and any other entity type as a bonus card. getItemViewType picks the type from
 * promoEntityType, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills
 * it. Both view holders report clicks through onGiftClick, move the shared selectedPosition, then
 * rebind the old and new rows so the radio frame follows the choice. With no click callback, every
 * row is drawn as checked.
 */
package app.feedback.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.binding.CardFrameBinding
import app.binding.ProductGiftBinding
import app.core.NavigationDefaults
import app.pricing.formatAmount
import app.pricing.formatPrice

import kz.lanvotia.domain.models.GiftOrSet
import kz.lanvotia.mobile.R

import java.util.Locale

class PromoGiftListAdapter(
    gifts: ArrayList<GiftOrSet>,
    private val onGiftClick: ((gift: GiftOrSet) -> Unit)?) :
RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigning this list does not notify the RecyclerView, so callers must do that themselves.
     */
    var gifts: List<GiftOrSet> = gifts
    private val viewTypeBonus = 1
    /**
     * Starts at NO_POSITION, so when a callback is present no row is checked until the first
     * click.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        return gifts.size
    }

    // Products use view type 0, everything else is shown as a bonus card
    override fun getItemViewType(position: Int): Int {
        return if (gifts[position].promoEntityType == "product") 0 else viewTypeBonus
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            val gift = gifts[position]

            with(holder.binding) {
                title.text = gift.innerTitle

                val productCC = gift.product
                newPrice.text = productCC?.price?.formatPrice(true)

                // With a discount of 15 the label reads "-15%".
                discount.text = "-%s".format("${productCC?.discount}%")

                // Cleared first because rows are recycled; the old price is filled in only when it
                // exists and differs from the current price.
                oldPrice.text = null
                if (productCC?.oldPrice != null && productCC.oldPrice != productCC.price) {
                    oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    oldPrice.text = productCC.oldPrice.formatPrice(true)
                }

                image.run {
                    // A blank image id gives an empty string instead of a URL, and a missing
                    // product or image leaves the model null.
                    val photoUrl = productCC?.image?.let { productPhotoId ->
                        if (productPhotoId.isBlank()) "" else
                            result.HostUtils.local(if (NavigationDefaults.isDev) "https://api.shop.example/" else "https://bapi.shop.example/") +
                                "f3/api/v1/images/800/800/" + productPhotoId + ".jpg"
                    }

                    Glide.with(context)
                        .load(photoUrl)
                        .placeholder(R.drawable.nopic_placeholder)
                        .into(this)
                }

                radio.apply {
                    // Only the selected row gets the checked drawable; when onGiftClick is null
                    // every row is drawn checked.
                    if (onGiftClick != null && selectedPosition != position) {
                        background = ContextCompat.getDrawable(image.context, R.drawable.ic_rb_promo_not_checked)
                    } else {
                        background = ContextCompat.getDrawable(image.context, R.drawable.ic_rb_promo_checked)
                    }
                }
            }
        } else if (holder is BonusViewHolder) {
            val gift = gifts[position]

            // A zero total falls back to the raw bonusAmount, and any other total is formatted
            // with formatAmount(false).
            val bonusAmount = when {
                gift.totalBonusAmount == 0 -> gift.bonusAmount
                else -> gift.totalBonusAmount.formatAmount(false)
            }

            holder.binding.apply {
                // Yields "+ amount bonusLabel" followed by a trailing space.
                title.text = "%s ".format(
                    Locale.getDefault(),
                    "+ $bonusAmount ${title.context.getString(R.string.techno_bonus)}"
                )

                val radio = frame

                radio.apply {
                    if (onGiftClick != null && selectedPosition != position) {
                        background = ContextCompat.getDrawable(context, R.drawable.ic_rb_promo_not_checked)
                    } else {
                        background = ContextCompat.getDrawable(context, R.drawable.ic_rb_promo_checked)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 matches the product value returned by getItemViewType, and every other type
        // becomes a bonus card.
        return when (viewType) {
            0 -> ProductViewHolder(
                ProductGiftBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else ->
                BonusViewHolder(
                    CardFrameBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }
    }

    inner class ProductViewHolder(val binding: ProductGiftBinding) :
        RecyclerView.ViewHolder(binding.root), OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The holder may no longer be bound to an adapter position, for example during a
            // pending update, so the click is dropped.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            gifts[bindingAdapterPosition].let {
                // The callback runs before the selection moves. Both the previous and the new rows
                // are then rebound so only one shows the checked frame.
                onGiftClick?.invoke(it)

                val previousPosition = selectedPosition
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }

    inner class BonusViewHolder(val binding: CardFrameBinding) :
        RecyclerView.ViewHolder(binding.root), OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Same flow as the product holder: report the gift, then move the selection and rebind
            // both rows.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            gifts[bindingAdapterPosition].let {
                onGiftClick?.invoke(it)

                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val previousPosition = selectedPosition
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
