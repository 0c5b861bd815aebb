package u30

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ProductListBinding
import app.network.api.Resource
import cartmapper.CartMapper
import core.FragmentInjector
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.screens.cart.ProductListBindingInflater
import kz.lanvotia.mobile.screens.cart.adapter.CartItemAdapter
import pricing.anyPriceToLocalFormat

/**
 * A cart screen on a cart of its own, in the cart's layout (ProductListBinding, which [VB] names):
 * [posRequestCart] asks for the cart once the view is there, [cartLiveData]'s cart shows as its
 * lines, and the order button makes the cart's content the current cart (as the cart screen's order does) and hands it to [onCartContentReady].
 */
abstract class BaseBindingFragment<VB : ViewBinding> : FragmentInjector<ProductListBinding>({ inflater, parent, attach ->
    ProductListBindingInflater(inflater, parent, attach) as ProductListBinding
}) {

    abstract val cartLiveData: LiveData<Resource<Cart>>

    abstract fun onCartContentReady(cartContent: CartContentEntity)

    abstract fun posRequestCart()

    fun updateState(loading: Boolean) {
        binding.progressBar.isVisible = loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        cartLiveData.observe(viewLifecycleOwner) { resource ->
            updateState(loading = false)
            val content = resource?.data?.let(CartMapper::map) ?: return@observe
            binding.recyclerView.adapter = CartItemAdapter(content) { _, _ -> }
            // the results under their captions: the units, the goods' sum and the total
            binding.emptyState.count.text = content.countItems().toString()
            binding.emptyState.totalCost.text = content.calculation?.subTotal.anyPriceToLocalFormat(true)
            binding.emptyState.result.text = content.calculation?.grandTotal.anyPriceToLocalFormat(true)
            binding.contentContainer.isVisible = false
            binding.scrollView.isVisible = true
            binding.emptyState.buttonOrder.setOnClickListener { CartContentEntity.setCurrent(content); onCartContentReady(content) }
        }
        updateState(loading = true)
        posRequestCart()
    }
}
