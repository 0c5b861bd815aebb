package kz.lanvotia.mobile.screens.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CartItemBinding
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.model.data.BasketRepository
import pricing.anyPriceToLocalFormat

/**
 * The older cart screen's lines: one row a product of the cart's content, with its title, price,
 * quantity and line total. onPromotions is the screen's way of showing a line's promotions.
 */
class CartItemAdapter(
    cartContent: CartContentEntity,
    val onPromotions: (List<Promotion>, BasketRepository.Companion.Operation?) -> Unit,
) : RecyclerView.Adapter<CartItemAdapter.Holder>() {

    val items: MutableList<ProductCC> = cartContent.products.orEmpty().toMutableList()

    class Holder(val binding: CartItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val quantity = item.quantity ?: 0
        with(holder.binding) {
            itemTitle.text = item.title
            itemPrice.text = item.price.anyPriceToLocalFormat(true)
            itemCount.text = quantity.toString()
            itemTotalPrice.text = ((item.price?.toIntOrNull() ?: 0) * quantity).anyPriceToLocalFormat(true)
        }
    }
}
