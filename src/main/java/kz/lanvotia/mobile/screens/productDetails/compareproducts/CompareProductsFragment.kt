/*
 * Hosts the compare-products Compose screen and routes its callbacks to navigation, the compare
 * list, the wishlist and the cart. Each action launches a suspend call on CompareProductsViewModel
 * in lifecycleScope and observes a LiveData result on the view lifecycle. Adding to cart branches
 * on preorder state. A preorder item whose preorder quantity is zero leads to an availability
 * subscription. Any other item first loads its promotions, then goes through addToCartFromList
 * with either the regular cart action or the preorder action. A successful preorder builds a
 * checkout request and navigates once cart content arrives.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.binding.FrameComposeBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.core.ErrorHandler
import extensions.observeWhile
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.navigateFromCart
import kz.lanvotia.mobile.screens.preorder.PreorderViewModel
import kz.lanvotia.mobile.screens.utils.addToCartFromList
import kz.lanvotia.subscription.compose.SubscriptionType
import kz.lanvotia.subscription.compose.navigateToSubscribe
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar
import app.network.api.Resource
import base.BaseFragment
import productdetails.ActionCompareProductsFragmentToProductDetailsFragment
import productdetails.ProductDetailsUI
import result.ApiResult
import catalog.joinCategories

class CompareProductsFragment : BaseFragment(R.layout.fragment_compare_products) {

    /**
     * Fragment-scoped, so compare list, wishlist, promotions and preorder cart state last only as
     * long as this fragment.
     */
    private val compareProductsViewModel: CompareProductsViewModel by viewModels()

    /**
     * Activity-scoped, so cart and preorder actions go through the same instance the rest of the
     * activity uses.
     */
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()

    /**
     * Only addToCart uses it, to record a preorder product before the cart flow starts.
     */
    private val preorderViewModel by viewModels<PreorderViewModel>()

    /**
     * Binds the layout as FrameComposeBinding, whose compose view hosts the whole screen.
     */
    private val binding by viewBinding(FrameComposeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each UI event is passed as a method reference. The add-to-compare callback opens a
        // category product list so the user can pick more products to compare.
        binding.compose.setupCompareProductsScreen(
            clickBack = ::backPressed,
            clickToCategories = ::navigateToCatalogue,
            clickOnProduct = ::navigateToPDP,
            clickDelete = ::removeFromCompareList,
            clickWishList = ::addRemoveFromWishList,
            clickAddToCart = ::addToCart,
            clickAddToCompareList = ::navigateToCategory
        )
    }

    private fun backPressed() {
        findNavController().popBackStack()
    }

    private fun navigateToCatalogue() {
        findNavController().navigate(R.id.catalogFragment)
    }

    /**
     * Only sku, title and image come from the product, with a missing image sent as an empty
     * string. The remaining arguments are the same fixed values on every call.
     */
    private fun navigateToPDP(productDetails: ProductDetailsUI) {
        findNavController().navigate(
            ActionCompareProductsFragmentToProductDetailsFragment(
                AppScreen(Screen.CompareProducts),
                productDetails.sku,
                productDetails.title,
                productDetails.image.orEmpty(),
                "",
                -1,
                null,
                null,
                null
            )
        )
    }

    private fun removeFromCompareList(sku: String) {
        // Launched in lifecycleScope, so the removal is cancelled if the fragment is destroyed
        // before it finishes.
        lifecycleScope.launch { compareProductsViewModel.removeFromCompareList(sku) }
    }

    private fun addRemoveFromWishList(productCC: ProductCC?, alreadyInWishlist: Boolean) {
        with(compareProductsViewModel) {
            val sku = productCC?.sku
            // Returns without doing anything when there is no product or it has no sku, since both
            // wishlist calls need the sku.
            if (productCC == null || sku == null) return

            // The flag passed in from the UI decides the direction: true removes the product and
            // shows no snackbar, false adds it and may show one.
            if (alreadyInWishlist) {
                lifecycleScope.launch { deleteFromWishList(sku) }
            } else {
                lifecycleScope.launch {
                addToWishListAsync(productCC)
                // One observer is attached after the add has finished and is removed after its
                // first emission, so each tap shows at most one snackbar.
                wishlistStatus.observeWhile(viewLifecycleOwner) { added ->
                    if (added) {
                        // Declared before assignment so the close-click lambda below can refer to
                        // the snackbar it belongs to.
                        var snackbarRef: LanvotiaSnackBar? = null

                        snackbarRef = LanvotiaSnackBar.make(
                            view = binding.root,
                            barColor = R.color.pds_grey_03,
                            message = getString(R.string.product_added_to_wishlist),
                            iconRes = R.drawable.ic_check_circle,
                            gravity = 48,
                            actionMessage = getString(R.string.to_list),
                            isShowCloseIcon = true,
                            iconTintColor = ContextCompat.getColor(requireContext(), R.color.pds_grey_90),
                            messageTextColor = ContextCompat.getColor(requireContext(), R.color.pds_grey_90),
                            onCloseClick = {
                                snackbarRef?.dismiss()
                            },
                            onActionClick = {
                                findNavController().navigate(ActionOnlyNavDirections(R.id.toFavorites))
                            }
                        )

                        snackbarRef.show()
                    }
                    // Any emission, including false, ends the observation, so a failed add shows
                    // nothing and leaves no observer behind.
                    false
                }
                }
            }
        }
    }

    private fun addToCart(productCC: ProductCC?) {
        // A null product, or one whose isPreorder is null or false, takes the plain add-to-cart
        // path at the else branch.
        if (productCC?.isPreorder == true) {
            // A preorder with any quantity other than zero is recorded in preorderViewModel before
            // the shared cart flow runs. Zero means there is nothing to preorder, so the user is
            // offered an availability subscription instead.
            if (productCC.preOrderQuantity != 0) {
                preorderViewModel.addPreorderProduct(productCC)
                addToCartFromProduct(productCC)
            } else {
                // With no sku there is nothing to subscribe to, so the tap does nothing.
                productCC.sku?.let {
                    navigateToSubscribe(productSkuForSubscribe = it, type = SubscriptionType.PRODUCT_AVAILABILITY)
                }
            }
        } else {
            addToCartFromProduct(productCC)
        }
    }

    private fun navigateToCategory(categoryId: String, categoryTitle: String) {
        // The product list screen reads these two string keys from its arguments.
        val bundle = Bundle().apply {
            putString("categoryId", categoryId)
            putString("categoryTitle", categoryTitle)
        }
        findNavController().navigate(R.id.productListFragment, bundle)
    }

    /** Add to cart features for compare list */
    private fun addToCartFromProduct(productCC: ProductCC?) {
        // A new LiveData on each call, filled by getProductPromotions and observed only by this
        // call.
        val promotions = MutableLiveData<Resource<List<Promotion?>?>>()
        lifecycleScope.launch {
            // The lookup gets empty strings for a missing sku, brand or categories and false when
            // isPreorder is not true. The first argument is always null here.
            compareProductsViewModel.getProductPromotions(
                null,
                productCC?.sku.orEmpty(),
                productCC?.brand.orEmpty(),
                productCC?.categories?.joinCategories(false).orEmpty(),
                productCC?.isPreorder == true,
                promotions
            )
        }

        // Returning true keeps observing while the promotions are still loading
        promotions.observeWhile(viewLifecycleOwner) {
            if (it.status == Status.LOADING) {
                true
            } else {
                // Equivalent to isPreorder != true. Null products and non-preorder products
                // therefore both use the regular cart action.
                if (productCC?.isPreorder == null || productCC.isPreorder != true) {
                    // Null promotions in the result are dropped before they reach
                    // addToCartFromList.
                    requireActivity().addToCartFromList(
                        product = productCC,
                        promotions = it.data.orEmpty().filterNotNull(),
                        cartCallback = { product, promotionList ->
                            mainActivityViewModel.cartActions.addProductWithOptions(
                                productSku = product?.sku.orEmpty(),
                                productType = product?.type.orEmpty(),
                                options = null,
                                detailsPromotions = promotionList.orEmpty(),
                                product = productCC,
                                screen = Screen.CompareProducts
                            ).map { event ->
                                val result = event.getContentIfNotHandled()
                                // The cart event is turned into a Resource<Boolean>. Only a
                                // SUCCESS status yields true. Anything else becomes an ERROR that
                                // carries the result's message, or null when no content came out
                                // of the event.
                                if (result?.status == Status.SUCCESS) {
                                    Resource(Status.SUCCESS, true, null, null)
                                } else {
                                    Resource<Boolean>(Status.ERROR, null, result?.message, null)
                                }
                            }
                        },
                        onError = { ErrorHandler.showError(this@CompareProductsFragment, it.message) },
                        onComplete = { success, _ ->
                            if (success) findNavController().navigate(R.id.cartFragment)
                        }
                    )
                } else {
                    // Preorders go through preorderActions instead of cartActions, and they
                    // complete with a cart object that drives the checkout step below.
                    requireActivity().addToCartFromList(
                        product = productCC,
                        promotions = it.data.orEmpty().filterNotNull(),
                        cartCallback = { product, promotionList ->
                            mainActivityViewModel.preorderActions.addPreOrder(promotionList.orEmpty(), product)
                        },
                        onError = { ErrorHandler.showError(this@CompareProductsFragment, it.message) },
                        onComplete = { success, cart ->
                            if (success && cart != null) {
                                // Runs only when the preorder succeeded and returned a cart,
                                // because the checkout request is built entirely from that cart.
                                lifecycleScope.launch {
                                    // The token is looked up by the cart's id and sent as the
                                    // request's cartId. It may be null.
                                    val accessToken = compareProductsViewModel.getAccessTokenOrNull(cart.id)
                                    // Cart promotions are copied field by field into Promotion for
                                    // the checkout request; the cart promotion id goes into
                                    // id. A null promotion list stays null.
                                    val promoList = cart.promotions?.map { promoProduct ->
                                        Promotion(
                                            addedAt = promoProduct.addedAt,
                                            promoId = promoProduct.promoId,
                                            quantity = promoProduct.quantity,
                                            referenceProductId = promoProduct.referenceProductId,
                                            referenceProductSku = promoProduct.referenceProductSku,
                                            ruleId = promoProduct.ruleId,
                                            promoEntityType = promoProduct.promoEntityType,
                                            chosenProducts = promoProduct.chosenProducts,
                                            id = promoProduct.id
                                        )
                                    }
                                    // Device info is read from the view model's use case and
                                    // attached to the checkout request.
                                    val deviceInfo = compareProductsViewModel.deviceInfoUseCase.getDeviceInfo()
                                    val checkoutRequest = CheckoutInfoEntity(
                                        applicationId = cart.applicationId,
                                        cartId = accessToken,
                                        products = cart.cartProducts,
                                        promotions = promoList,
                                        deviceInfo = deviceInfo
                                    )
                                    // The request is sent first and the observer attached
                                    // afterwards. getContentIfNotHandled lets each event be acted
                                    // on once. Only an ApiResult.Success with non-null data leads
                                    // to navigateFromCart.
                                    compareProductsViewModel.getPreOrderCartContent(checkoutRequest)
                                    compareProductsViewModel.cartContent.observe(viewLifecycleOwner) { event ->
                                        val content = event.getContentIfNotHandled()
                                        if (content is ApiResult.Success) {
                                            content.data?.let { data -> navigateFromCart(findNavController(), data) }
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
                // Returning false stops observing after the first non-loading result, so one tap
                // adds the product at most once.
                false
            }
        }
    }
}
