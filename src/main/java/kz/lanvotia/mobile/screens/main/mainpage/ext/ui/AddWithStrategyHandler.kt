/*
 * Turns a promotions resource into a cart-add flow for one product. It returns true while the
 * resource loads and false once an add has started. Preorder products go through the preorder use
 * case, and a successful add then requests preorder cart content and navigates from it. Other
 * products go through changeCartItem and open the cart screen on success. Both branches show
 * errors through ErrorHandler and call onComplete.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import app.core.ErrorHandler
import app.network.api.Resource
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.utils.addToCartFromList
import result.ApiResult

internal fun MainFragment.addWithStrategyHandler(
    product: ProductCC?,
    onComplete: () -> Unit
): (Resource<List<Promotion>>) -> Boolean = { listEvent ->
    if (listEvent.status == Status.LOADING) {
        // A loading resource has no final promotion list, so nothing is added yet.
        true
    } else {
        // A null product fails this check and takes the regular branch with product still null.
        if (product?.isPreorder == true) {
            // Missing data becomes an empty list, so ERROR or SUCCESS with null data still goes
            // ahead.
            addToCartFromList(
                activity = requireActivity(),
                product = product,
                products = listEvent.data ?: emptyList(),
                apiCall = { selectedProduct, cartProducts ->
                    mainActivityViewModel.preorderUseCase.prepare(
                        cartProducts = cartProducts ?: emptyList(),
                        productCC = selectedProduct
                    )
                },
                onError = { event ->
                    ErrorHandler.showError(this, event.message)
                    onComplete()
                },
                onComplete = { isAdded, cart ->
                    if (isAdded && cart != null) {
                        // Only an add reported true with a non-null cart asks for preorder cart
                        // content; a null promotions list stays null.
                        mainViewModel().getPreOrderCartContent(
                            CheckoutInfoEntity(
                                applicationId = cart.applicationId,
                                deviceInfo = deviceInfoUseCase.getDeviceInfo(),
                                products = cart.cartProducts,
                                promotions = cart.promotions?.map {
                                    // Each cart promotion is copied field by field into a new
                                    // Promotion.
                                    Promotion(
                                        addedAt = it.addedAt,
                                        chosenProducts = it.chosenProducts,
                                        id = it.id,
                                        promoId = it.promoId,
                                        quantity = it.quantity,
                                        referenceProductId = it.referenceProductId,
                                        referenceProductSku = it.referenceProductSku,
                                        ruleId = it.ruleId,
                                        promoEntityType = it.promoEntityType
                                    )
                                }
                            )
                        )
                        // Each successful preorder add attaches another observer to
                        // viewLifecycleOwner, and onComplete below runs before this result
                        // arrives.
                        mainViewModel().cartContentResult.observe(viewLifecycleOwner) { event ->
                            event?.contentIfNotHandled?.let { apiResult ->
                                if (apiResult is ApiResult.Success) {
                                    // Only ApiResult.Success with non-null data navigates; other
                                    // results are ignored here.
                                    apiResult.data?.let { cartContent ->
                                        findNavController().navigateFromCart(cartContent)
                                    }
                                }
                            }
                        }
                    }
                    onComplete()
                }
            )
        } else {
            // With no selected product, sku becomes "" and type "regular"; the provider id and
            // productCC always come from the outer product.
            addToCartFromList(
                activity = requireActivity(),
                product = product,
                products = listEvent.data ?: emptyList(),
                apiCall = { selectedProduct, cartProducts ->
                    val result = mainActivityViewModel.cartActions().changeCartItem(
                        sku = selectedProduct?.sku.orEmpty(),
                        type = selectedProduct?.type ?: "regular",
                        productProviderId = product?.reesBlockId,
                        cartProducts = cartProducts ?: emptyList(),
                        productCC = product
                    )
                    result.map { cart ->
                        val resource = cart.contentIfNotHandled
                        // Each cart event becomes SUCCESS with data true, or ERROR with the
                        // original message, which is null when the content is null.
                        if (resource?.status == Status.SUCCESS) {
                            Resource(Status.SUCCESS, true, null, null)
                        } else {
                            Resource(Status.ERROR, null, resource?.message, null)
                        }
                    }
                },
                onError = { event ->
                    ErrorHandler.showError(this, event.message)
                    onComplete()
                },
                onComplete = { isAdded, _ ->
                    if (isAdded) {
                        // A successful regular add goes straight to cartFragment; onComplete runs
                        // either way.
                        findNavController().navigate(R.id.cartFragment)
                    }
                    onComplete()
                }
            )
        }
        // Every non-loading status, ERROR included, returns false after starting one branch.
        false
    }
}
