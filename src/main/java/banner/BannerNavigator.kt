/*
 * Routes a tapped banner by its type string to one of three places: a product list filtered by the
 * banner's data, a web page, or a product details screen. Types other than "catalog", "web" and
 * "product" do nothing. A banner whose field for its branch is empty also does nothing. The
 * BannerNavigator object only forwards to the extension, for callers that hold a fragment.
 */
package banner

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.product.ui.BannerUi
import app.core.BankIconResolver
import app.filter.toFilterParamsParcel
import kz.lanvotia.domain.models.filters.FilterParamList
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.analytics.ScreenElement
import app.navigation.actions.ActionMainFragmentToProductListFragment

fun Fragment.navigateFromBanner(item: BannerUi) {
    when (item.type) {
        "catalog" -> {
            if (item.catalogId.isNotEmpty()) {
                val filterParams = FilterParamList()
                // Every entry of every map becomes one FilterParams, in map order. For example,
                // maps {a} and {b, c} give three params, and a null title becomes an empty string.
                item.dataMapList.forEach { map ->
                    map.forEach { (key, value) ->
                        filterParams.add(
                            FilterParams(
                                key,
                                value.code,
                                value.title ?: "",
                            )
                        )
                    }
                }
                // Goes through the fragment's view, so if there is no view the navigation is
                // skipped, unlike in the product branch.
                view?.findNavController()?.navigate(
                    ActionMainFragmentToProductListFragment(
                        item.catalogId,
                        safeArr = filterParams.map { it.toFilterParamsParcel() }.toTypedArray(),
                        categoryType = null,
                        catalogType = null,
                        subcategoryList = null,
                    )
                )
            }
        }

        "web" -> {
            // Live links open outside the app, any other URL goes to the in-app web view
            if (item.webUrl.startsWith("https://www.shop.example/live")) {
                BankIconResolver.openUrl(requireActivity(), item.webUrl)
            } else if (item.webUrl.isNotEmpty()) {
                // The title is passed empty, and an empty URL matches neither check, so nothing
                // opens.
                openWebView(item.webUrl, "")
            }
        }

        "product" -> {
            if (item.productSku.isNotEmpty()) {
                // The details screen gets the sku, an empty title and image, and the main screen's
                // banner as its referrer.
                findNavController().navigate(
                    R.id.productDetailsFragment,
                    bundleOf(
                        "referrer" to AppScreen(Screen.Main, ScreenElement.Banner),
                        "sku" to item.productSku,
                        "title" to "",
                        "image" to "",
                    )
                )
            }
        }
    }
}

/** [navigateFromBanner] as its callers name it, with the fragment given. */
object BannerNavigator {
    fun navigateFromBanner(fragment: Fragment, banner: BannerUi) = fragment.navigateFromBanner(banner)
}
