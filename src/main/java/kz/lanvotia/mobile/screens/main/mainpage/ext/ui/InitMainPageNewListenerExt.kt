/*
 * Builds a MainScreenCallbacks object bound to one MainFragment, where each property is a lambda
 * that routes a main page event somewhere else. Banner, promotion, category and product clicks go
 * to navigators or the fragment's NavController. Cart and wishlist actions go to fragment helpers.
 * Tab clicks update the view model. getDayProductTime computes a countdown on demand from today's
 * formatted date, the current locale and the current time.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import adapters.MainScreenCallbacks
import analytics.event.EventData
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import appcontext.AppContextHolder
import banner.BannerNavigator
import banner.WebViewNavigator
import app.product.ui.BannerUi
import app.product.ui.CategoryUi
import app.product.ui.PromotionUi
import app.ui.components.toMonthlyAmount
import app.ui.components.ProductPlpItem
import app.productdetails.CountdownTime
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.main.mainpage.MainTabs
import kz.lanvotia.mobile.screens.utils.getCurrentLocale
import app.core.LinkerNavigator
import result.Result2
import timber.log.Timber
import timer.DateUtils
import timer.DayTimeCalculator
import java.util.Calendar
import java.util.Locale

fun initMainPageNewListener(fragment: MainFragment) = object : MainScreenCallbacks {
    override val onClick: (BannerUi) -> Unit = {
        BannerNavigator.navigateFromBanner(fragment, it)
    }
    // The result stays Idle unless the calculator returns a non-null value. Its error callback
    // only logs, so a failed calculation is returned as Idle rather than as an error.
    override val getDayProductTime: () -> Result2<CountdownTime> = {
        var time: Result2<CountdownTime> = Result2.Idle()
        // Both use cases are lateinit; reading them fails early when they were not injected.
        fragment.createCountDownTimerUseCase
        fragment.getTimeUntilDayEndsUseCase.also {
            val calendar = Calendar.getInstance()
            val currentDate = DateUtils.formatDate(calendar)

            // Falls back to the "kk-KK" tag when the context holder is null or is not an App.
            val locale = (AppContextHolder.context as? App?)
                ?.let { getCurrentLocale(it) }
                ?: Locale.forLanguageTag("kk-KK")

            val result = DayTimeCalculator.calculate(
                dateKey = currentDate,
                currentLocale = locale,
                currentTime = System.currentTimeMillis()
            ) { error ->
                Timber.e(error)
            }
            if (result != null) {
                time = Result2.Success(
                    CountdownTime(
                        days = result.days,
                        hours = result.hours,
                        minutes = result.minutes,
                        seconds = result.seconds
                    )
                )
            }

        }
        time
    }
    // Before the product's response object is passed on, its isInCart flag is overwritten in place
    // with the item's own flag. When the item or its response is null, null is passed to
    // addProductToCart together with onComplete.
    override val onAddToCart: (ProductPlpItem?, () -> Unit) -> Unit = { item, onComplete ->
        val cc = item?.let { product ->
            product.response?.apply {
                isInCart = product.isInCart
            }
        }

        addProductToCart(onComplete, cc, fragment)
    }
    override val onCategoryClick: (CategoryUi) -> Unit = {
        with(fragment) {
            // The category title is tracked as the block name before redirecting to the category's
            // linker screen.
            viewModel().fastLinkAnalytics.analytics.track(EventData("fastlink_block_click", mapOf("block_name" to it.title)))

            LinkerNavigator.redirectNewScreen(findNavController(), it.linkerScreen, requireContext())
        }
    }
    // Nothing happens when the item or its response is null. Otherwise the toggle runs in the
    // fragment's lifecycle scope with the item's current wishlist state.
    override val onAddRemoveFromWishList: (ProductPlpItem?) -> Unit = { item ->
        item?.let { product ->
            product.response?.let { cc ->
                fragment.lifecycleScope.launch { fragment.addRemoveFromWishList(cc, product.isInWishList) }
            }
        }

    }
    // Uses the promotion id as the URL when promotionUrl is null.
    override val onShowPromo: (PromotionUi) -> Unit = {
        val url = it.promotionUrl ?: it.id
        WebViewNavigator.openWebView(fragment, url, it.title)
    }
    override val onShowProduct: (ProductPlpItem?) -> Unit = { product ->
        if (product != null) {
            // The image argument is null when the product has no images. The loan payment is
            // converted with toMonthlyAmount before being stored in the bundle.
            fragment.findNavController().navigate(
                R.id.productDetailsFragment,
                bundleOf(
                    "referrer" to AppScreen(
                        Screen.Main
                    ),
                    "sku" to product.sku,
                    "image" to product.images.getOrNull(0),
                    "title" to product.title,
                    "reesBlockId" to product.reesBlockId,
                    "longPaymentProduct" to toMonthlyAmount(product.loanPayment)
                )
            )
        }
    }
    // Tapping the tab that is already selected does nothing. A new tab is stored in currentTab
    // first, and then updateAdapter(false) is called.
    override val onClickTab: (MainTabs) -> Unit = {
        if (fragment.viewModel().currentTab != it) {
            with(fragment.viewModel()) {
                currentTab = it
                updateAdapter(false)
            }
        }
    }
}
