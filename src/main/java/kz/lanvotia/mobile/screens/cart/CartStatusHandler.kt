/*
 * Reacts to each cart loading result. On success it hands the cart to CartCollectLoader in a
 * coroutine tied to the fragment's lifecycle; on error it picks one of three reactions. A 409
 * response with a body is read as a no-products error and the first out-of-stock item is shown in
 * the toolbar, a message containing "400" opens the offline cart dialog, and anything else goes to
 * ErrorHandler. The refresh indicator is updated after every status.
 */
package kz.lanvotia.mobile.screens.cart

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cart.ui.CartHideRootClickListener
import cart.ui.CartHideViewClickListener
import coil.load
import com.squareup.moshi.Moshi
import app.binding.ProductListBinding
import app.core.ErrorHandler
import dialogs.showErrorDialog
import events.EventObserver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.api.TechnoApiException
import kz.lanvotia.mobile.model.cart.NoProductsError
import kz.lanvotia.mobile.screens.utils.buildImageUrl
import app.network.api.Resource
import timber.log.Timber

internal class CartStatusHandler(
    private val binding: ProductListBinding,
    private val fragment: CartFragment,
    private val ref: Ref.ObjectRef<CartContentEntity?>,
) : Function1<Resource<Cart>, Unit> {
    override fun invoke(input0: Resource<Cart>) {
        when (input0.status) {
            Status.SUCCESS -> {
                // A success without data changes nothing on screen apart from the refresh
                // indicator.
                input0.data?.let { cart ->
                    fragment.lifecycleScope.launch {
                        // The loader runs after invoke returns, so the refresh flag below is
                        // already off when the cart is drawn.
                        CartCollectLoader(fragment, cart, ref, binding).invoke()
                    }
                }
            }

            Status.ERROR -> {
                binding.progressBar.visibility = View.GONE

                val throwable = input0.throwable
                // Both the 409 code and a body are required; a 409 without a body falls through to
                // the message checks below.
                if (throwable is TechnoApiException && throwable.response?.code == 409 && throwable.response?.body != null) {
                    try {
                        val moshi = Moshi.Builder().build()

                        // A body that does not parse, or parses to null, throws here and is only
                        // logged by the catch below, so no item is shown.
                        val error = moshi.adapter(NoProductsError::class.java).fromJson(
                            throwable.response?.body!!,
                        )!!

                        // Show the first product that is out of stock.
                        error.stock?.firstOrNull()
                            ?.let { stock -> ref.element?.products?.find { it.sku == stock.sku } }
                            ?.let { product ->
                                binding.toolbar.itemTitle.text = product.title
                                // Only reached when the first stock sku matches a product in the
                                // content last stored in the ref; a missing image yields an empty
                                // string for the URL builder.
                                binding.toolbar.itemPreview.load(
                                    product.buildImageUrl(product.image ?: ""),
                                )
                                binding.toolbar.root.isVisible = true
                                binding.toolbar.itemRemove.setOnClickListener(
                                    CartHideViewClickListener(
                                        fragment,
                                    ),
                                )
                                binding.toolbar.itemClose.setOnClickListener(
                                    CartHideRootClickListener(
                                        fragment,
                                    ),
                                )
                            }
                    } catch (parseError: Throwable) {
                        Timber.e(parseError, "cart: error parse error about noproducts")
                    }
                } else if (input0.message?.contains("400") == true) {
                    fragment.activity?.showErrorDialog(
                        fragment.getString(R.string.offline_cart_error_text),
                        fragment.getString(R.string.button_close),
                        true,
                        true,
                    )?.observe(
                        fragment.viewLifecycleOwner,
                        EventObserver(CartFragmentShowOfflineCartError1),
                    )
                } else {
                    ErrorHandler.invoke(fragment, input0.message)
                }
            }

            else -> {}
        }

        // Set for every status, so the spinner shows only while LOADING.
        binding.refreshLayout.isRefreshing = input0.status == Status.LOADING
    }
}
