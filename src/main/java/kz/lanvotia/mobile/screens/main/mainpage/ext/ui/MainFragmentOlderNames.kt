package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import analytics.AppAnalytics
import analytics.event.EventData
import app.city.CityDataStoreWrapper
import app.core.AppPreferences
import app.network.api.Resource
import databinding.MainPageFragmentBinding
import events.Event
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.activity.main.PreorderActions
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.screens.cart.CartActions
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.main.mainpage.MainViewModel
import kz.lanvotia.mobile.screens.main.refactor.MainPageAdapter
import kz.lanvotia.mobile.qr.screens.checkout.ScanBarcodeFragment
import selection.CityData

// The names the older main page's pieces call on MainFragment and its view models, handed on to
// the members that do the same job.

val MainFragment.viewModel: MainViewModel get() = mainViewModel
fun MainFragment.viewModel() = mainViewModel
fun MainFragment.mainViewModel() = mainViewModel
fun MainFragment.binding() = binding
val MainFragment.mainActivityViewModel get() = activityViewModel
val MainFragment.listener get() = mainPageListener
val MainFragment.deviceInfoUseCase get() = deviceInfoProvider
val MainFragment.sharedPrefManager get() = appPreferences
val AppPreferences.environment get() = getEnvironment()
val MainFragment.notificationEnabledAnalytics get() = techAnalyticsWrapper
val MainFragment.showOnboardingNotificationAnalytics get() = techAnalyticsLogger
fun AppAnalytics.log(event: EventData) = track(event)
val MainFragment.createCountDownTimerUseCase get() = timer.FragmentInjector()
val MainFragment.getTimeUntilDayEndsUseCase get() = timer.Authenticator()

/** The products the list shows, as the view model last gave them. */
val MainFragment.items get() = mainViewModel.adapterItems.value.orEmpty()

/** The adapter, once setupAdapter has made it. */
val MainFragment.productInfo get() = runCatching { adapter }.getOrNull()
val MainPageAdapter.differ get() = listDiffer

/** What runs when the add to the cart started by addProductToCart ends. */
var MainFragment.onComplete: () -> Unit
    get() = callbackCache["onComplete"] as? () -> Unit ?: {}
    set(value) { callbackCache["onComplete"] = value }
val MainFragment.addToCartComplete get() = onComplete

fun MainFragment.addProductToCart(onComplete: () -> Unit, productCC: ProductCC?) = addProductToCart(onComplete, productCC, this)
fun MainFragment.addWithStrategy(product: ProductCC, onComplete: () -> Unit) = addWithStrategy(onComplete, product, this)
fun MainFragment.onAddToCartResult(result: Resource<List<Promotion>>, productCC: ProductCC?, onComplete: () -> Unit) =
    addWithStrategyHandler(productCC, onComplete)(result)
fun MainFragment.openSignIn() = findNavController().navigate(R.id.unauthorizedFragment)
fun MainFragment.setupObservers() = initMainPageObservers()
fun MainFragment.notificationBadgeListener(text: String) = NotificationBadgeListener(this)(text)

fun MainFragment.navToMyFavorites() = findNavController().navigate(R.id.favouritesFragment)
fun MainFragment.navToNotifications() = findNavController().navigate(R.id.notificationCenterFragment)
fun MainFragment.navToAddress() = findNavController().navigate(R.id.myAddressesAndReceiversFragment)
fun MainFragment.navToQR() = parentFragmentManager.beginTransaction()
    .replace(id, ScanBarcodeFragment()).addToBackStack(null).commit()

val <T> Event<T>.contentIfNotHandled get() = getContentIfNotHandled()
fun NavController.navigateFromCart(cart: CartContentEntity) = navigateFromCart(this, cart)
fun CityDataStoreWrapper.flow() = dataStore.getUserCity()
val CityData.SelectedCity.cityName get() = name
fun MainActivityViewModel.cartLiveData(): LiveData<Resource<kz.lanvotia.domain.models.cart.Cart>> = cart
val MainActivityViewModel.preorderUseCase get() = preorderActions
fun PreorderActions.prepare(cartProducts: List<Promotion>, productCC: ProductCC?) = addPreOrder(cartProducts, productCC)
fun CartActions.changeCartItem(sku: String, type: String, productProviderId: String?, cartProducts: List<Promotion>, productCC: ProductCC?) =
    addProductWithOptions(sku, type, null, cartProducts, productCC, Screen.Main, productProviderId)

@Composable
internal fun AuthorizationRequiredWishList() = authorizationRequiredWishListLambda()

// The main page layout's views under the older page's names; the header row is main_page_header.
val MainPageFragmentBinding.recyclerView get() = mainPageRecycler
val MainPageFragmentBinding.swipeRefresh get() = srlRefresher
val MainPageFragmentBinding.cityView: TextView get() = root.requireViewById(R.id.city_view)
val MainPageFragmentBinding.qrButton: View get() = root.requireViewById(R.id.qr_button)
val MainPageFragmentBinding.favoritesButton: View get() = root.requireViewById(R.id.favorites_button)
val MainPageFragmentBinding.notificationsButton: View get() = root.requireViewById(R.id.notifications_button)
val MainPageFragmentBinding.environmentTextview: TextView get() = root.requireViewById(R.id.environment_textview)
val MainPageFragmentBinding.headerBinding get() = MainPageHeader(root)
val MainPageFragmentBinding.addressLayout get() = MainPageHeader(root)

class MainPageHeader(root: View) {
    val notificationBadge: TextView = root.requireViewById(R.id.notification_badge)
    val addressButton: View = root.requireViewById(R.id.address_button)
}
