/*
 * Shows a product's full description as a Compose view, using the sku and isService flag from the
 * fragment's arguments. Once the view exists, it asks a fragment-scoped ProductDetailsViewModel
 * for the product's additional details. Promo links open the web view screen, filter clicks go to
 * the activity-wide DeeplinkViewModel, and back pops the navigation stack.
 */
package kz.lanvotia.mobile.screens.productDetails.productDescriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel

class FullDescriptionFragment : BaseFragment() {

    /**
     * Read lazily from the arguments. requireArguments throws if the fragment has none, and a
     * missing key becomes an empty string.
     */
    private val sku by lazy {
        requireArguments().getString("sku").orEmpty()
    }

    private val isService by lazy {
        // A missing key reads as false.
        requireArguments().getBoolean("isService")
    }

    /**
     * Scoped to the host activity, so emitted links are shared beyond this fragment.
     */
    private val deeplinkViewModel by activityViewModels<DeeplinkViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setupFullDescription(
                deeplink = ::navigateToPromo,
                onFilterClick = ::navigateToPlp,
                onBack = { findNavController().popBackStack() }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModels here is scoped to this fragment, not the activity.
        viewModels<ProductDetailsViewModel>().value.getAdditionalProductDetails(
            sku, "", null, isService
        )
    }

    private fun navigateToPromo(url: String?) {
        // The title is always blank, and a null url is passed on unchanged.
        findNavController().navigate(
            R.id.webViewFragment,
            bundleOf("targetUrl" to url, "title" to "")
        )
    }

    private fun navigateToPlp(slug: String?) {
        // A null slug is sent as an empty string.
        deeplinkViewModel.emitLink(slug.orEmpty())
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
