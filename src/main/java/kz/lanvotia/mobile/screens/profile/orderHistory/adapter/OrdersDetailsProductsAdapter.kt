/*
 * Binds each product line of an order's details into a list row: price with an optional
 * struck-through old price, a digital-key card, the image, stickers and a block chosen by the
 * item's subclass. Actions leave through the three constructor callbacks. A row tap passes the
 * item, onCopyDigitalKey is handed to the key card, and a guarantee's certificate link passes four
 * strings. Rows are recycled, so bindItem resets the visibility of every view it may show. The
 * sticker container is settled last from a flag that both the digital check and the promotion
 * branch write.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter

import android.graphics.Paint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import imageloader.load
import kz.lanvotia.mobile.R
import app.binding.ItemOrderDetailsProductBinding
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.setDigitalKeys
import app.pricing.formatPrice
import kz.lanvotia.ui.utils.binding.BindingBasicRvAdapter
import orderdetails.GuaranteeItem
import orderdetails.NoClickItem
import orderdetails.OrderProductItem
import orderdetails.ServiceItem
import dimens.dp

internal class OrdersDetailsProductsAdapter(
    private val onOrderClickListener: (OrderProductItem) -> Unit,
    private val onCopyDigitalKey: (String) -> Unit,
    private val onDownloadGuarantyCertificate: (String, String, String, String) -> Unit,
) : BindingBasicRvAdapter<OrderProductItem, ItemOrderDetailsProductBinding>(ItemOrderDetailsProductBinding::inflate) {

    /** Opens the listed product of that sku. */
    fun onProductClick(name: String, image: String, sku: String, url: String) {
        // Looks up the first item whose sku matches, so with duplicate skus the earliest one wins.
        // With no match, no callback runs.
        items.firstOrNull { it.sku == sku }?.let(onOrderClickListener)
    }

    override fun bindItem(item: OrderProductItem, binding: ItemOrderDetailsProductBinding, adapterPosition: Int) {
        super.bindItem(item, binding, adapterPosition)
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Items with a parent title are indented by 32 dp. Others are reset to 0 so a recycled
            // row does not keep an old indent.
            it.marginStart = if (item.parentTitle.isNullOrEmpty()) 0 else 32.dp.toInt()
            binding.root.layoutParams = it
        }
        binding.presentLine.isVisible = !item.parentTitle.isNullOrEmpty()
        // Set on every bind before the type switch, because the NoClickItem branch below relies on
        // running later to clear it.
        binding.root.setOnClickListener { onOrderClickListener.invoke(item) }

        val product = item.productInfo
        binding.tvProductTitle.text = product.title
        binding.tvProductQuantity.text = product.quantity
        val priceFormat = binding.root.context.getString(
            R.string.price_with_tenge,
            product.price.formatPrice(withSymbol = false),
        )
        binding.tvAmount.text = priceFormat
        // The old price shows only when it differs from the current price. Assigning paintFlags
        // replaces the view's flags with strike-through alone.
        if (product.price != product.oldPrice) {
            binding.tvOldPrice.apply {
                isVisible = true
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                text = binding.root.context.getString(
                    R.string.price_with_tenge,
                    product.oldPrice.formatPrice(withSymbol = false),
                )
            }
        } else {
            binding.tvOldPrice.isVisible = false
        }
        // Promotion items always show the sticker block, all others only when the product is digital
        var gone = !item.isDigital
        binding.stickerDigital.isVisible = item.isDigital
        val onClickListener = onCopyDigitalKey

        // Key info takes precedence over key strings. The chosen list goes in with an empty list
        // for the other kind and its own size as the count. Null and empty lists both hide the
        // card.
        if (item.esdKeyInfoList != null && item.esdKeyInfoList.isNotEmpty()) {
            binding.cvEsdKeys.isVisible = true
            binding.cvEsdKeys.setDigitalKeys(
                emptyList(),
                item.esdKeyInfoList,
                item.esdKeyInfoList.size,
                onClickListener,
            )
        } else if (item.esdKeyStrings != null && item.esdKeyStrings.isNotEmpty()) {
            binding.cvEsdKeys.isVisible = true
            binding.cvEsdKeys.setDigitalKeys(
                item.esdKeyStrings,
                emptyList(),
                item.esdKeyStrings.size,
                onClickListener,
            )
        } else {
            binding.cvEsdKeys.isVisible = false
        }
        binding.ivProductIcon.load(
            url = item.imageUrl,
            placeholderRes = R.drawable.ic_order_product_place_holder,
            cornerRadius = 6,
        )
        // Hidden by default so that only a GuaranteeItem row shows the certificate link, even in a
        // recycled view.
        binding.tvDownloadGuarantyCertificate.isVisible = false
        // Branches are tried in order, and every branch sets tvFirstService, dividerTop and
        // stickerGift so no state leaks between recycled rows.
        when (item) {
            is ServiceItem -> {
                binding.tvFirstService.isVisible = item.showFirstService
                binding.dividerTop.isVisible = item.showFirstService
                binding.stickerGift.isVisible = false
            }

            is NoClickItem -> {
                binding.root.setOnClickListener(null)
                binding.tvFirstService.isVisible = false
                binding.dividerTop.isVisible = false
                binding.stickerGift.isVisible = false
            }

            is OrderDetailsPromotionItem -> {
                with(binding.stickerGift) {
                    // The SET type gets the in-set label in white on green. Every other type gets
                    // the gift label in orange on light grey.
                    if (item.type == OrderDetailsPromotionItem.Type.SET) {
                        setStickerText(context.getString(R.string.in_set))
                        setTextColor(ContextCompat.getColor(context, R.color.pds_white))
                        setCardBackgroundColor(ContextCompat.getColor(context, R.color.pds_green_100))
                    } else {
                        setStickerText(context.getString(R.string.gift))
                        setTextColor(ContextCompat.getColor(context, R.color.pds_orange_100))
                        setCardBackgroundColor(ContextCompat.getColor(context, R.color.pds_grey_03))
                    }
                }
                binding.tvFirstService.isVisible = false
                binding.dividerTop.isVisible = false
                binding.stickerGift.isVisible = true
                // Forces the sticker container visible for promotions, even non-digital ones.
                gone = false
            }

            is GuaranteeItem -> {
                binding.tvFirstService.isVisible = false
                binding.dividerTop.isVisible = false
                binding.stickerGift.isVisible = false
                binding.tvDownloadGuarantyCertificate.apply {
                    isVisible = true
                    // The certificate link downloads the certificate of the guarantee's product unit.
                    setOnClickListener {
                        // Null productSku or certificateLink values are passed as empty strings.
                        // The arguments go in this order: product sku, order number, item sku,
                        // link.
                        onDownloadGuarantyCertificate(item.productSku.orEmpty(), item.orderNumber, item.sku, item.certificateLink.orEmpty())
                    }
                }
            }

            else -> {
                binding.tvFirstService.isVisible = false
                binding.dividerTop.isVisible = false
                binding.stickerGift.isVisible = false
            }
        }
        binding.clStickers.isVisible = !gone
    }
}
