/*
 * Shows a list of GiftOrSet entries in a RecyclerView with two row layouts. Entries whose
 * promoEntityType is "product" get a product card, and all other entries get a two-label bonus
 * row. getItemViewType picks the type for a position, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills that binding from the entry at the same position. plusMode
 * is fixed at construction and chooses which price block a product card shows; promoEnabled can
 * change at any time but is read only while a row is bound. A tap on a product image passes the
 * entry's name, inner title and product prices to onSetClick.
 */
package ui.gifts

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.binding.ProductItemBinding
import app.binding.TwoLabelBinding

import com.bumptech.glide.Glide

import h00.PriceFormatter

import java.util.Locale

import kz.lanvotia.domain.models.GiftOrSet
import kz.lanvotia.mobile.R

class GiftOrSetAdapter(
    private val giftList: List<GiftOrSet>,
    private val plusMode: Boolean = false,
    private val onSetClick: ((giftTitle: String?, productTitle: String?, price: String?, promotionPrice: String?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only during product binding, where it decides whether the reminder shows for
     * unavailable stock; changing it does not rebind rows already on screen.
     */
    var promoEnabled = false

    /**
     * Must differ from ProductViewHolder.PRODUCT_VIEW_TYPE (0), since onCreateViewHolder and
     * onBindViewHolder tell the two layouts apart by this value.
     */
    private val bonusViewType = 1

    override fun getItemCount() = giftList.size

    override fun getItemViewType(position: Int): Int {
        // Only an exact, case-sensitive "product" gives the product layout; null or any other
        // string gives the bonus layout.
        return if (giftList[position].promoEntityType == "product") ProductViewHolder.PRODUCT_VIEW_TYPE else bonusViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == bonusViewType) {
            val item = giftList[position]
            val binding = (holder as BonusViewHolder).binding

            // If totalBonusAmount == 0 we should get bonus amount
            val totalBonusAmount = item.totalBonusAmount
            // Example: totalBonusAmount 0 uses item.bonusAmount as it is, while null or 150 goes
            // through PriceFormatter.format.
            val amount = if (totalBonusAmount != null && totalBonusAmount == 0) item.bonusAmount else PriceFormatter.format(totalBonusAmount, false)

            if (plusMode) {
                binding.container.isVisible = false
            }

            binding.labelText.isVisible = true
            // Cleared first because holders are recycled; quantity 3 shows "3", and 0 or null
            // leaves the label empty instead of keeping an earlier row's number.
            binding.labelText.text = ""
            // Set quantity of product
            item.quantity?.apply {
                if (this > 0) binding.labelText.text = this.toString()
            }

            // Set bonus amount
            binding.valueText.text = String.format(
                Locale.getDefault(),
                "%s ",
                "+ $amount ${binding.root.context.getString(R.string.techno_bonus)}"
            )
        }
        if (holder.itemViewType == ProductViewHolder.PRODUCT_VIEW_TYPE) {
            val item = giftList[position]
            val binding = (holder as ProductViewHolder).binding
            binding.itemTitlePlus.text = item.innerTitle // title

            val product = item.product

            // In plus mode only the cart-promo block is visible, and its price slot gets
            // totalPrice only when price is non-empty.
            if (plusMode) {
                binding.llCartPromoPrices.isVisible = true
                binding.llPlus.isVisible = false
                binding.productPromoPrices.isVisible = false
                binding.newPricePlus.isVisible = false
                if (product?.price != null && product.price != "") {
                    binding.itemPriceCartPromo.text = PriceFormatter.formatString(product.totalPrice, true)
                }
                // Old price is shown crossed out
                binding.itemOldPriceCartPromo.paintFlags = binding.itemOldPriceCartPromo.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Reset before the check so recycled text never lingers; oldPrice "5000" with
                // price "4000" is shown struck through, while equal or empty values leave it
                // blank.
                binding.itemOldPriceCartPromo.text = ""
                if (product != null) {
                    val oldPrice = product.oldPrice
                    if (oldPrice != null && oldPrice != "" && oldPrice != product.price) {
                        binding.itemOldPriceCartPromo.text = PriceFormatter.formatString(oldPrice, true)
                    }
                }
            } else {
                binding.llCartPromoPrices.isVisible = false
                binding.llPlus.isVisible = true
                binding.productPromoPrices.isVisible = true
                binding.newPricePlus.isVisible = true
                // totalPrice is a string, so a value that is not an integer, such as "12.5", is
                // formatted as 0.
                if (product?.totalPrice != null) {
                    binding.newPricePlus.text = PriceFormatter.format(product.totalPrice?.toIntOrNull() ?: 0, true)
                }
                if (product?.price != null && product.price != "") {
                    binding.itemPricePlus.text = PriceFormatter.formatString(product.price, true)
                }
                // Old price is shown crossed out
                binding.itemOldPricePlus.paintFlags = binding.itemOldPricePlus.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.itemOldPricePlus.text = ""
                if (product != null) {
                    val oldPrice = product.oldPrice
                    if (oldPrice != null && oldPrice != "" && oldPrice != product.price) {
                        binding.itemOldPricePlus.text = PriceFormatter.formatString(oldPrice, true)
                    }
                }
            }

            // If item has quantity greater than 0
            binding.itemCountPlus.isVisible = false
            // The count badge starts hidden on every bind and is shown only for a quantity above
            // zero.
            item.quantity?.let { quantity ->
                if (quantity > 0) {
                    binding.itemCountPlus.isVisible = true
                    binding.itemCountPlus.text = quantity.toString()
                }
            }
            // One badge serves two roles: it shows a red gift label when isRequired is true, and a
            // non-zero discount overwrites it with a green label. Example: discount "15" shows
            // "-15%"; "" or "0" leaves the gift state unchanged.
            binding.cvDiscount1Plus.isVisible = false
            if (item.isRequired == true) {
                binding.cvDiscount1Plus.isVisible = true
                binding.cvDiscount1Plus.setCardBackgroundColor(holder.itemView.context.getColor(R.color.red))
                binding.tvDiscount1Plus.text = binding.tvDiscount1Plus.context.getString(R.string.gift)
            }
            // Set discount if it's available
            val discount = product?.discount
            if (discount != null && discount.isNotEmpty() && discount.toIntOrNull() != 0) {
                binding.cvDiscount1Plus.isVisible = true
                binding.cvDiscount1Plus.setCardBackgroundColor(holder.itemView.context.getColor(R.color.green))
                binding.tvDiscount1Plus.text = String.format("-%s", discount + "%")
            }
            // Shown only when isRequired is exactly false; true or null hides it.
            if (item.isRequired == false) {
                binding.itemWithSetPlus.isVisible = true
            } else binding.itemWithSetPlus.isVisible = false
            // The image host depends on Config.isRelease, and the product's image id goes into a
            // fixed 800 by 800 path with a .jpg suffix.
            val catalogUrl = if (kz.lanvotia.local.Config.isRelease) {
                "https://api.store.example/"
            } else {
                "https://bapi.store.example/"
            }
            // A blank image id gives Glide an empty string, and a missing image or product gives
            // it null.
            Glide.with(holder.itemView.context)
                .load(product?.image?.let {
                    if (it.isNotBlank()) "${catalogUrl}f3/api/v1/images/800/800/${it}.jpg" else ""
                })
                .placeholder(R.drawable.nopic_placeholder)
                .into(binding.ivGiftPlus)

            // The listener is set again on every bind, so a recycled view reports the item at its
            // current position.
            binding.ivGiftPlus.setOnClickListener {
                onSetClick?.invoke(item.name, item.innerTitle, item.product?.price, item.product?.totalPrice)
            }

            binding.reminderTextView.text = binding.reminderTextView.context.getString(R.string.promotion_not_available)

            // The reminder is shown only for products that are out of stock
            val availableQuantity = product?.availableQuantity
            // Branches run in order. The reminder is hidden with no product, no stock figure or
            // positive stock, and hidden for a service marked available. Otherwise promoEnabled
            // decides; for example, stock 0 on a non-service product is visible only when
            // promoEnabled is true.
            binding.reminderTextView.isVisible = when {
                product == null || availableQuantity == null || availableQuantity > 0 -> {
                    false
                }

                product.isService && product.isAvailable == true -> {
                    false
                }

                else -> {
                    promoEnabled
                }
            }
        }
    }

    /**
     * Any viewType other than PRODUCT_VIEW_TYPE builds a bonus holder, matching the else branch of
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ProductViewHolder.PRODUCT_VIEW_TYPE -> ProductViewHolder(ProductItemBinding.inflate(inflater, parent, false))
            else -> BonusViewHolder(TwoLabelBinding.inflate(inflater, parent, false))
        }
    }

    inner class BonusViewHolder(val binding: TwoLabelBinding) : RecyclerView.ViewHolder(binding.root)

    class ProductViewHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Kept in the companion so getItemViewType, onBindViewHolder and onCreateViewHolder
             * all compare against the same value.
             */
            const val PRODUCT_VIEW_TYPE = 0
        }
    }

}
