package kz.lanvotia.mobile.screens.productDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.productdetails.ProductDetailsFragmentArgs
import base.BaseFragment
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import price.formatPrice
import result.Result2

/**
 * The product page (destination productDetailsFragment; arguments as ProductDetailsFragmentArgs): it
 * asks [ProductDetailsViewModel] for the product of the sku it was opened with and shows what the view
 * model keeps. The page's full compose screen (ProductDetailsUI with its carousel, promotions and
 * services) is not in the build yet; until it is, the page shows the product's name and price.
 */
class ProductDetailsFragment : BaseFragment() {

    val productDetailsViewModel: ProductDetailsViewModel by viewModels()

    val args by lazy { ProductDetailsFragmentArgs.fromBundle(requireArguments()) }

    /** Links on the page (categories, descriptions) are routed by the activity's deeplink view model. */
    val deeplinkViewModel by activityViewModels<DeeplinkViewModel>()

    /** The shown product's id: the sku the view model loads (shared as the product's link). */
    val productId: String get() = productDetailsViewModel.skuState.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            productDetailsViewModel.getAdditionalProductDetails(
                sku = args.sku,
                source = args.referrer.screen.name,
                campaignSlug = args.categoryType,
                ownerRegistered = false,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { PDSTheme { ProductSummary(productDetailsViewModel) } }
        }

    fun navigateToCart() {
        findNavController().navigate(R.id.cartFragment)
    }

    /** Opens the url in the app's web view screen (webViewFragment reads "targetUrl"). */
    fun navigateToWebView(url: String) {
        findNavController().navigate(R.id.webViewFragment, bundleOf("targetUrl" to url, "title" to ""))
    }
}

@Composable
private fun ProductSummary(viewModel: ProductDetailsViewModel) {
    val state by viewModel.promotionUiLiveData.observeAsState()
    val product = ((state as? Result2.Success)?.value)?.productDetailsState?.productDetails ?: return
    Column(Modifier.padding(16.dp)) {
        Text(product.title.orEmpty())
        product.price?.let { Text(formatPrice(it, "KZT")) }
    }
}
