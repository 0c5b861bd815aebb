/*
 * Turns a LinkerScreen value into one navigation action: a NavController destination with an
 * argument bundle, a view intent, a login bottom sheet, or an error report. redirectNewScreen
 * holds the single dispatch over screen types, and navigateWithAuth is the shared gate that sends
 * signed-out users to the unauthorized screen. The object keeps no state. Sign-in status, whether
 * the caller is the main activity, the optional hosting web view fragment and the attribution id
 * all come in as arguments, and each affects only some branches.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.filter.toFilterParamsParcel
import reporting.ErrorReporter
import kz.lanvotia.domain.models.filters.FilterParamList
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.linker.domain.usecase.AuthLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.BrokerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CapsLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CardLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CartLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CategoriesLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CategoryLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.ChromeLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CouponLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.FavoritesLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.MainLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.MyLocationsLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.NotificationsLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.OrderHistoryLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.OrderLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.ProductLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.ProductReviewsLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.ReviewsLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.SearchLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.SharedCartLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppBonus
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppBonusExchange
import kz.lanvotia.mobile.linker.domain.usecase.UndefinedLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.UriLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.UserProfileLinkerScreen
import kz.lanvotia.mobile.model.catalog.SubCategoryFilterOption
import kz.lanvotia.mobile.model.filter.FilterParamsParcel
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheetInFragment
import kz.lanvotia.mobile.util.RedirectLoginSheetContent
import kz.lanvotia.mobile.util.RedirectLoginSheetLambda

object LinkerNavigator {
    /**
     * Does no sign-in check of its own and relies on the caller's isAuth. When isAuth is false,
     * the user lands on unauthorizedFragment instead of the requested id.
     */
    fun navigateWithAuth(navController: NavController, id: Int, isAuth: Boolean) {
        if (isAuth) {
            navController.navigate(id)
        } else {
            navController.navigate(R.id.unauthorizedFragment)
        }
    }

    /**
     * authState defaults to true, so callers that omit it reach gated screens directly. isMainAct
     * changes only the category route, webViewFragment only the login case, and attributionId only
     * the product case.
     */
    fun redirectNewScreen(
        navController: NavController,
        screen: LinkerScreen,
        context: Context,
        authState: Boolean = true,
        isMainAct: Boolean = false,
        webViewFragment: WebViewFragment? = null,
        attributionId: String? = null,
    ) {
        when (screen) {
            is AuthLinkerScreen -> {
                // Without a web view fragment, the login sheet is shown over the hosting activity.
                // With one, it is shown inside that fragment, together with a separate OTP sheet
                // state.
                if (webViewFragment == null) {
                    // Walk up the wrapper chain until the hosting activity is found
                    var referral: Context = context
                    // Activity is itself a ContextWrapper, so it is tested inside the loop. The
                    // loop ends as soon as a context is not a wrapper.
                    while (referral is ContextWrapper) {
                        if (referral is Activity) {
                            val activity: Activity = referral
                            val bottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                            activity.showBottomSheet(bottomSheetState) {
                                RedirectLoginSheetLambda(
                                    sheetState = bottomSheetState,
                                    content = {},
                                    activity = activity,
                                    navController = navController,
                                    linkerScreen = screen,
                                    context = context
                                )()
                            }
                            // Returns so the throw below runs only when no Activity was found.
                            return
                        }
                        // Steps one wrapper inward; a plain Context at the end of the chain stops
                        // the loop.
                        referral = referral.baseContext
                    }
                    // Reached only when the wrapper chain ends without an Activity; no sheet is
                    // shown in that case.
                    throw IllegalStateException(IllegalStateException("no activity").toString())
                }
                // Two states are made here: the login sheet is the one shown, and the OTP sheet
                // state is handed to RedirectLoginSheetContent for its confirmation step.
                val loginBottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                val codeConfirmationBottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                webViewFragment.showBottomSheetInFragment(loginBottomSheetState) {
                    RedirectLoginSheetContent(
                        sheetState = loginBottomSheetState,
                        content = {},
                        fragment = webViewFragment,
                        otpSheetState = codeConfirmationBottomSheetState,
                        navController = navController,
                        linkerScreen = screen,
                        context = context
                    )()
                }
            }

            is BrokerScreen -> {
                // Applies the same gate as navigateWithAuth, but also passes NAV_TO_OFFERS = true
                // to the broker destination.
                if (authState) {
                    navController.navigate(
                        R.id.navigation_broker,
                        bundleOf("NAV_TO_OFFERS" to true)
                    )
                } else {
                    navController.navigate(R.id.unauthorizedFragment)
                }
            }

            is CardLinkerScreen -> {
                // The screen's status is forwarded unchanged as the "status" argument.
                navController.navigate(
                    R.id.cardsFragment,
                    bundleOf("status" to screen.status)
                )
            }


            CartLinkerScreen -> {
                navController.navigate(R.id.cartFragment)
            }

            CategoriesLinkerScreen -> {
                navController.navigate(R.id.catalogFragment)
            }

            is CategoryLinkerScreen -> {
                // The id "airba_fresh" goes to its own fragment, with the id passed as
                // categoryName. Title and filters are ignored on this path.
                if (screen.id == "airba_fresh") {

                    navController.navigate(
                        R.id.airbaFreshCategoryFragment,
                        bundleOf("categoryName" to screen.id)
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putString("categoryId", screen.id)
                    bundle.putString("categoryTitle", screen.title)

                    // When filters is null, the bundle gets no "safeArr" key at all.
                    val filtersMap: Map<String, List<SubCategoryFilterOption>>? = screen.filters
                    if (filtersMap != null) {
                        val filterParamList = FilterParamList()

                        // Flattens the map into one FilterParams per option, each keyed by its map
                        // key. For example, {"brand": [A, B]} gives two entries that are both
                        // keyed "brand". A null code or title becomes "".
                        for ((key, value) in filtersMap) {
                            for (filterOption in value) {
                                filterParamList.add(
                                    FilterParams(
                                        key,
                                        filterOption.code ?: "",
                                        filterOption.title ?: "",
                                    )
                                )
                            }
                        }
                        // Each FilterParams is converted to a parcel so the list can be stored as
                        // a parcelable array. An empty map still stores an empty array.
                        val appFilterParams_list =
                            filterParamList.map { it.toFilterParamsParcel() }
                        val objArr = appFilterParams_list.toTypedArray<FilterParamsParcel?>()
                        bundle.putParcelableArray("safeArr", objArr)

                    }

                    // From the main activity the target id travels in navId inside the
                    // nav_lanvotia graph rather than being navigated to directly.
                    if (isMainAct) {
                        // The bundle carries categoryId, categoryTitle and any safeArr alongside
                        // navId.
                        bundle.putInt("navId", R.id.productListFragment)
                        navController.navigate(R.id.nav_lanvotia, bundle)
                    } else {
                        navController.navigate(R.id.productListFragment, bundle)
                    }
                }
            }

            is ChromeLinkerScreen -> {
                // The view intent names no target package, so the system picks the app that
                // handles the URI, and the user leaves this app.
                val chromeIntent = Intent(Intent.ACTION_VIEW)
                chromeIntent.setData(Uri.parse(screen.uri))
                context.startActivity(chromeIntent)
            }

            FavoritesLinkerScreen -> {
                navigateWithAuth(navController, R.id.favouritesFragment, authState)
            }

            MainLinkerScreen -> {
                navController.navigate(R.id.mainFragment)
            }

            MyLocationsLinkerScreen -> {
                navigateWithAuth(navController, R.id.myAddressesAndReceiversFragment, authState)
            }

            NotificationsLinkerScreen -> {
                navigateWithAuth(navController, R.id.notificationCenterFragment, authState)
            }

            is OrderLinkerScreen -> {
                // openSuccessPage is taken from isPickup. isSuccessful is taken from isExpress,
                // and a null isExpress counts as true.
                val pairs = arrayOf<Pair<String, Any?>>(
                    "orderId" to screen.orderId,
                    "openSuccessPage" to screen.isPickup,
                    "isSuccessful" to (screen.isExpress ?: true)
                )
                // The pairs array is spread into bundleOf, so each value keeps its own type in the
                // bundle.
                navController.navigate(R.id.orderDetailFragment, bundleOf(*pairs))
            }

            OrderHistoryLinkerScreen -> {
                navigateWithAuth(navController, R.id.orderHistoryFragment, authState)
            }

            is ProductLinkerScreen -> {
                // Opens product details with a Listing referrer, empty title and image, and only
                // the SKU filled in from the screen.
                val productBundle = Bundle()
                productBundle.putSerializable(
                    "referrer",
                    AppScreen(Screen.Listing)
                )
                productBundle.putString("title", "")
                productBundle.putString("sku", screen.sku)
                productBundle.putString("image", "")
                // attributionId is stored even when null, so the key is always present in the
                // bundle.
                productBundle.putString("attributionId", attributionId)
                navController.navigate(
                    R.id.productDetailsFragment,
                    productBundle
                )
            }

            is ProductReviewsLinkerScreen -> {
                // Uses the same product-details arguments as the product case, but with a Promo
                // referrer.
                val reviewsBundle = Bundle()
                reviewsBundle.putSerializable(
                    "referrer",
                    AppScreen(Screen.Promo)
                )
                reviewsBundle.putString("title", "")
                reviewsBundle.putString("sku", screen.sku)
                reviewsBundle.putString("image", "")
                navController.navigate(
                    R.id.productDetailsFragment,
                    reviewsBundle
                )
                // Runs after the product-details navigation, so feedback opens above the product
                // page and Back returns to it.
                navController.navigate(
                    R.id.feedbackFragment,
                    bundleOf("sku" to screen.sku)
                )
            }

            ReviewsLinkerScreen -> {
                navigateWithAuth(navController, R.id.userFeedbacksFragment, authState)
            }

            is SearchLinkerScreen -> {
                val searchBundle = Bundle()
                searchBundle.putString("query", screen.searchQuery)

                // Missing sortOrder falls back to "popular" and "desc". For example, a null
                // sortOrder stores searchSort "popular" and searchSortOrder "desc".
                searchBundle.putString(
                    "searchSort",
                    screen.sortOrder?.first ?: "popular"
                )
                searchBundle.putString(
                    "searchSortOrder",
                    screen.sortOrder?.second ?: "desc"
                )

                // A null category becomes "", and every search starts at page 1.
                searchBundle.putString("searchFilters", screen.category ?: "")
                searchBundle.putInt("searchPage", 1)

                val filters = screen.filters
                // The same filters array is stored under both searchCategories and
                // searchCategoryIds. A null filters list stores null under both keys.
                searchBundle.putStringArray("searchCategories", filters?.toTypedArray())

                val searchCategoryIds = filters?.toTypedArray<String>()
                searchBundle.putStringArray("searchCategoryIds", searchCategoryIds)
                navController.navigate(R.id.searchResultFragment, searchBundle)
            }

            is SharedCartLinkerScreen -> {
                // Goes to the same destination as CartLinkerScreen, adding the shared cart id as
                // an argument.
                navController.navigate(
                    R.id.cartFragment,
                    bundleOf("sharedCartId" to screen.id)
                )
            }

            SuperAppBonus -> {
                navigateWithAuth(
                    navController,
                    R.id.nav_super_app_bonuses,
                    authState
                )
            }

            SuperAppBonusExchange -> {
                navigateWithAuth(
                    navController,
                    R.id.nav_super_app_bonuses_converter,
                    authState
                )
            }

            is UriLinkerScreen -> {
                // Opens the URI in the app's own web view fragment with an empty title, unlike
                // ChromeLinkerScreen, which hands the URI to another app.
                val webBundle = Bundle()
                webBundle.putString("targetUrl", screen.uri)
                webBundle.putString("title", "")
                navController.navigate(R.id.webViewFragment, webBundle)
            }

            UserProfileLinkerScreen -> {
                navigateWithAuth(navController, R.id.userProfileFragment, authState)
            }

            // No navigation happens for these screens; an IllegalStateException is only reported
            // through ErrorReporter.
            CouponLinkerScreen, CapsLinkerScreen -> {
                ErrorReporter.get()
                    .report(IllegalStateException("this should be handled in flow transformator"))
            }

            is UndefinedLinkerScreen -> Unit

        }
    }
}
