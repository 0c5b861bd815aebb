/*
 * Shows the cart's top-level products as RecyclerView rows. The init block picks products that
 * reference no parent, sorts them by SKU and pairs each with the promotions that point at it.
 * Binding fills one row: the image via Glide, prices, a nested gift/set list and a nested list of
 * services, which are the products whose reference fields match this row. Taps on the image and on
 * gift sets go to onServiceSelected, and promoEnabled and readOnly are read again each time a row
 * binds.
 */
package kz.lanvotia.mobile.screens.cart.adapter

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.CartItemBinding
import com.bumptech.glide.Glide
import extensions.toIntOrZero
import ui.gifts.GiftOrSetAdapter
import java.util.Comparator
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.cart.technoservice.adapter.TechnoServiceAdapter
import kz.lanvotia.mobile.screens.utils.CartItem
import kz.lanvotia.mobile.screens.utils.buildImageUrl
import kz.lanvotia.mobile.screens.utils.expandPromotions
import pricing.PriceFormatter
import app.ui.selectedservice.SelectedServiceUI

class CartAdapter(
    val cartContent: CartContentEntity?,
    val onServiceSelected: Function4<String?, String?, String?, String?, Unit>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed on to each gift adapter, and needed before the not-available message can show.
     */
    var promoEnabled: Boolean = false

    /** A list only shown (an order to repeat): its services offer no add button. */
    var readOnly: Boolean = false
    /**
     * Built once in init, so later changes to cartContent do not reach this list.
     */
    var items: ArrayList<CartItem> = arrayListOf()

    init {
        // Only top-level products; services reference their parent product
        items = cartContent
            ?.products
            ?.filter {
                // Copied to locals so the null checks smart-cast them before the isBlank calls.
                val referenceId = it.referenceProductId
                val referenceSku = it.referenceProductSku
                (referenceId == null || referenceId.isBlank()) &&
                        (referenceSku == null || referenceSku.isBlank())
            }
            ?.sortedWith(ProductCodeComparator())
            ?.mapTo(arrayListOf()) { product ->
                CartItem(
                    promotions = cartContent?.promotions?.filter {
                        // Kotlin == on nullables means a product with a null itemId and SKU
                        // matches promotions whose reference fields are also null.
                        it.referenceProductId == product.itemId &&
                                it.referenceProductSku == product.sku
                    },
                    product = product,
                )
            }
            ?: arrayListOf()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        val item = items[position]
        // Products that share a SKU, or have a null SKU, get the same id; null gives 0.
        return item.product.sku?.hashCode()?.toLong() ?: 0L
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cartItemViewHolder = holder as CartItemViewHolder
        val cartProduct = items[position]
        val isValid = cartProduct.valid
        cartItemViewHolder.binding.apply {
            digitalImageview.isVisible = isValid
            tvIsDigital.isVisible = isValid
            tvOnlyPrepay.isVisible = cartProduct.product.onlyPrepayment == true
            val promoList = cartProduct.promotions?.takeIf { it.isNotEmpty() }?.let {
                expandPromotions(promotions = it).also {
                    rvPromoGift.visibility = View.VISIBLE
                }
            }
            val imgUrl = buildImageUrl(product = cartProduct.product, imageUrl = cartProduct.product.image.orEmpty())
            Glide.with(root)
                .load(imgUrl)
                .placeholder(R.drawable.nopic_placeholder)
                .into(itemPreview)
            // The listener is set again on every bind, replacing the one from the row's last
            // product.
            itemPreview.setOnClickListener {
                onServiceSelected?.invoke(
                    cartProduct.product.itemId.orEmpty(),
                    cartProduct.product.sku.orEmpty(),
                    cartProduct.product.title.orEmpty(),
                    cartProduct.product.image.orEmpty()
                )
            }
            itemTitle.text = cartProduct.product.title.orEmpty()

            // Any price text that toIntOrNull cannot parse, such as a decimal, is shown as 0.
            val price: Int = cartProduct.product.price?.toIntOrNull() ?: 0

            itemPrice.text = PriceFormatter.formatPrice(
                priceValue = price,
                showCurrencyCode = true
            )


            val totalPrice: String? = cartProduct.product.totalPrice

            // A null total is formatted as "0" rather than left blank.
            itemTotalPrice.text = PriceFormatter.formatPriceString(
                priceValue = totalPrice ?: "0",
                showCurrencyCode = true
            )

            if (cartProduct.quantity > 0 && cartProduct.quantity != cartProduct.product.price?.toIntOrNull() ?: 0) {
                itemOldPrice.visibility = View.VISIBLE
                itemOldPrice.text = PriceFormatter.formatPrice(
                    priceValue = cartProduct.quantity,
                    showCurrencyCode = true
                )
                // The strike-through flag is OR-ed in so the view's other paint flags stay set.
                itemOldPrice.paintFlags = itemOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                itemOldPrice.visibility = View.GONE
            }
            // For example, a quantity of 3 shows "x 3", and a null quantity shows "x 0".
            itemCount.text = String.format(format = "x %d", cartProduct.product.quantity ?: 0)
            if (promoList != null) {
                rvPromoGift.adapter = GiftOrSetAdapter(
                    giftList = promoList,
                    onSetClick = onServiceSelected
                ).apply {
                    // Copied at bind time, so changing promoEnabled later shows only after a
                    // rebind.
                    this.promoEnabled = this@CartAdapter.promoEnabled

                }
            } else {
                rvPromoGift.visibility = View.GONE
            }

            // These are the service products that init left out of items, matched to this row on
            // both item id and SKU.
            val products = cartContent?.products?.filter { service ->
                service.referenceProductId == cartProduct.product.itemId &&
                        service.referenceProductSku == cartProduct.product.sku
            }?.toMutableList()

            if (!products.isNullOrEmpty()) {
                // The parent quantity is the upper limit for how many of each service can be
                // added.
                val parentProduct = items[holder.position].product

                if (products.isNotEmpty()) {
                    selectedServices.visibility = View.VISIBLE
                    selectedServices.adapter = TechnoServiceAdapter().apply {
                        // The add button shows only outside readOnly and while the parent quantity
                        // exceeds the service's: with a parent of 3 and a service of 2 it shows,
                        // with 2 and 2 it is hidden.
                        this.items = products.map { product ->
                            SelectedServiceUI(
                                label = product.title.orEmpty(),
                                price = product.price?.toIntOrNull().toIntOrZero(),
                                count = product.quantity.toIntOrZero(),
                                onDeleteServiceButtonClick = {
                                },
                                onAddServiceButtonClick = {
                                },
                                shouldShowAddButton = !readOnly && parentProduct.quantity.toIntOrZero() > product.quantity.toIntOrZero(),
                                parentQuantity = parentProduct.quantity.toIntOrZero()
                            )
                        }
                    }
                } else {
                    selectedServices.visibility = View.GONE
                }
            } else {
                selectedServices.visibility = View.GONE
            }
            // Visibility is set on every bind, so a recycled row loses a stale showcase label.
            productShowcase.isVisible = cartProduct.product.showcase == true
            if (cartProduct.product.showcase == true) {
                productShowcase.text = cartItemViewHolder.itemView.context.getString(R.string.showcase)
            }
            // Shown only when availableQuantity is known and at most 0, promoEnabled is true, and
            // the product is either not marked available or is not a service.
            notAvailableMessage.isVisible =
                if (cartProduct.product.availableQuantity != null && cartProduct.product.availableQuantity!! <= 0) {
                    (cartProduct.product.isAvailable != true || !cartProduct.product.isService) && promoEnabled
                } else {
                    false
                }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_cart_item,
            parent,
            false
        )
        return CartItemViewHolder(
            binding = CartItemBinding.bind(view)
        )
    }

    /**
     * Orders products by SKU alone, so products with equal SKUs keep their order under the stable
     * sortedWith.
     */
    class ProductCodeComparator : Comparator<ProductCC> {
        override fun compare(first: ProductCC, second: ProductCC): Int {
            return compareValues(
                first.sku,
                second.sku
            )
        }
    }

    /**
     * Holds the binding so onBindViewHolder can reach the row's views without looking them up.
     */
    inner class CartItemViewHolder(
        val binding: CartItemBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    )
}
