/*
 * Implements CartActions by handing each cart operation to a helper run in the view model's
 * coroutine scope. Each method except observeCartChanges creates a fresh MutableLiveData, passes
 * it with the repository into the launched coroutine and returns it at once, so callers observe
 * the outcome later. Untyped list arguments are narrowed with filterIsInstance, which drops
 * elements of other types, and null lists become empty.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.RelatedProduct
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.cart.BasketOperation
import kz.lanvotia.mobile.screens.cart.CartActions
import app.network.api.Resource

class CartCallback(private val viewModel: MainActivityViewModel, val repository: BasketRepository) : CartActions {

    override fun addProductToCart(id: String, sku: String, product: ProductCC): MutableLiveData<Boolean> {
        val adding = MutableLiveData<Boolean>()
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            deleteFromCart(repository, id, viewModel, product, adding)
        }
        return adding
    }

    /**
     * The returned LiveData is filled by updateCartPromotions, and only the Promotion elements of
     * promos reach it.
     */
    override fun deleteProducts(promos: List<*>?): MutableLiveData<Event<Boolean>> {
        return MutableLiveData<Event<Boolean>>().also { outLiveData ->
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                updateCartPromotions(outLiveData, repository, promos.orEmpty().filterIsInstance<Promotion>())
            }
        }
    }

    override fun changeCartItem(
        sku: String,
        productId: String,
        type: String,
        promos: List<*>?,
        quantity: Int,
        offers: List<*>?,
        product: ProductCC?,
        basketOperation: BasketOperation
    ): MutableLiveData<Boolean> {
        val updating = MutableLiveData<Boolean>()
        // Only the identifying fields and the requested quantity are set here; every other
        // ProductCC field keeps its constructor default.
        val updateProductCC = ProductCC(
            itemId = productId,
            sku = sku,
            type = type,
            quantity = quantity
        )
        // This runs on the scope's default dispatcher, which for viewModelScope is the main
        // thread, the same as the explicit Dispatchers.Main launches elsewhere.
        viewModel.viewModelScope.launch {
            // Unlike offers, a null promos list is passed on as null rather than as an empty list.
            updateV2(basketOperation, product, updating, repository, updateProductCC, offers.orEmpty().filterIsInstance<RelatedProduct>(), viewModel, promos?.filterIsInstance<Promotion>())
        }
        return updating
    }

    /**
     * Delegates straight to the repository with no coroutine or LiveData, returning whatever
     * refresh returns.
     */
    override fun observeCartChanges(dbUpdate: Boolean) = repository.refresh(dbUpdate)

    override fun loadProducts(promos: List<*>?): MutableLiveData<Event<Boolean>> {
        return MutableLiveData<Event<Boolean>>().also { outLiveData ->
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                updateCartToAddCartPromotions(outLiveData, repository, promos.orEmpty().filterIsInstance<Promotion>())
            }
        }
    }

    override fun addProductWithOptions(
        sku: String,
        type: String,
        entry: List<*>?,
        promotions: List<*>?,
        product: ProductCC?,
        screen: Screen?,
        action: String?
    ): MutableLiveData<Event<Resource<Cart>>> {
        val adding = MutableLiveData<Event<Resource<Cart>>>()
        // Tracking and trade-in fields are copied from product; when product is null they are all
        // null.
        val updateProductCC = ProductCC(
            sku = sku,
            type = type,
            merchant = product?.merchant,
            source = product?.source,
            sourceQueryId = product?.sourceQueryId,
            tradeIn = product?.tradeIn,
            tradeInInfo = product?.tradeInInfo
        )
        viewModel.viewModelScope.launch {
            addV2(product, repository, updateProductCC, entry.orEmpty().filterIsInstance<RelatedProduct>(), promotions.orEmpty().filterIsInstance<Promotion>(), adding, viewModel, screen, action.orEmpty(), sku)
        }
        return adding
    }
}
