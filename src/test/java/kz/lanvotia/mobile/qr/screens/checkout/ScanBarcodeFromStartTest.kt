package kz.lanvotia.mobile.qr.screens.checkout

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import kotlinx.coroutines.runBlocking
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.await
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import repository.CartIdHolder
import result.ApiResult

/**
 * The checkout's barcode scanner: five taps on the one-page checkout's title open it, and the code it
 * reads (a consultant's) becomes the cart's merchant, which the page's consultant block shows and the
 * stand-in's checkout check receives. There is no camera here: the code is delivered as the scanner
 * delivers it, its SCAN_BARCODE_RESULT and a pop back.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanBarcodeFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun host(activity: Activity) =
        (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()

    private fun onePage(activity: Activity) = host(activity)?.childFragmentManager?.fragments?.filterIsInstance<OnePageCheckoutFragment>()?.firstOrNull()

    @Test
    fun fiveTapsOnTheCheckoutsTitleOpenTheScannerWhoseCodeShowsAsTheConsultantAndReachesTheStandIn() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val graph = App.instance!!.generatedComponent() as Graph
        await("a product in a guest's cart") {
            val manager = graph.get<CartManager>()
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        MainPage.openCart(activity, "its total") { texts -> texts.any { it.endsWith("489 990 ₸") && it != "489 990 ₸" } }
        MainPage.tapButton(activity, activity.getString(R.string.making_an_order))
        MainPage.runUntil(what = "the one-page checkout") { onePage(activity)?.view != null }

        val cart = onePage(activity)!!.onePageViewModel.deliveryDelegate.cartContentRepository
        repeat(5) { MainPage.click(activity, activity.getString(R.string.checkout_title)) }
        MainPage.runUntil(what = "the scanner") { host(activity)?.navController?.currentDestination?.id == R.id.scanBarcodeFragment }
        val scanner = host(activity)!!.childFragmentManager.fragments.filterIsInstance<ScanBarcodeFragment>().single()
        scanner.setFragmentResult("SCAN_BARCODE_RESULT", bundleOf("code" to "CONSULTANT-4417"))
        scanner.findNavController().popBackStack()

        MainPage.runUntil(what = "the consultant on the page and in the stand-in's check") {
            "CONSULTANT-4417" in MainPage.texts(activity) &&
                (cart.getPaymentState().value as? ApiResult.Success)?.value?.merchant?.merchantId == "CONSULTANT-4417"
        }
    }
}
