package kz.lanvotia.checkoutv2.ui.onepage.delivery

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import java.net.HttpURLConnection
import java.net.URL
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams

/** The one-page checkout's delivery block from the app's start, for a signed-in customer on the stand-in (the pickup store chosen on its stores' screen). */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeliveryBlockFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun onePage(activity: Activity): OnePageCheckoutFragment? = checkoutScreen(activity)

    private inline fun <reified F : Fragment> checkoutScreen(activity: Activity): F? =
        (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments
            ?.firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull() }

    /** Taps the design system's button showing [text] that lies nearest below what shows [title] (its label lies over the button). */
    private fun tapButtonBelow(activity: Activity, title: String, text: String) {
        fun SemanticsNode.shows(t: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true
        val nodes = MainPage.nodes(activity)
        val top = nodes.first { it.shows(title) }.boundsInRoot.bottom
        var node: SemanticsNode? = nodes.filter { it.shows(text) && it.boundsInRoot.top >= top }.minBy { it.boundsInRoot.top }
        while (node != null) {
            (listOf(node) + node.children).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.let { it(); return }
            node = node.parent
        }
        throw AssertionError("no button shows '$text' below '$title'")
    }

    @Test
    fun theCheckoutShowsTheDeliveryTypesAndPickupShowsTheStoreChosenOnThePickupStoresScreen() {
        // a returning user in Almaty: no GeoIP city set by the first start after the page's load (each city set
        // clears the page's choices, the courier's day and slots with them)
        MainPage.returningUserIn(ALMATY, "Алматы")
        val activity = Start.launch().get()
        MainPage.open(activity)
        val graph = App.instance!!.generatedComponent() as Graph
        await("a product in a signed-in customer's cart in Almaty") {
            val token = StandInUser(server).apply { signIn("7015550177") }.accessToken
            // the customer's name filled in, as the customer block asks a new customer for it
            (URL(server.url + "user-profile/api/v1/profile/me").openConnection() as HttpURLConnection).run {
                requestMethod = "PUT"
                doOutput = true
                setRequestProperty("Authorization", "Bearer $token")
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write("{\"firstname\": \"Айгерим\", \"lastname\": \"Сапарова\"}".toByteArray()) }
                check(responseCode == 200)
            }
            graph.get<SessionManager>().updateAccessToken(token)
            graph.get<CityDataSource>().saveUserCity(ALMATY, "Алматы")
            graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        }
        MainPage.openCart(activity, "its total") { texts -> texts.any { it.endsWith("489 990 ₸") && it != "489 990 ₸" } }

        MainPage.tapButton(activity, activity.getString(R.string.making_an_order))

        MainPage.runUntil(what = "the one-page checkout") { onePage(activity)?.view != null }
        val courier = activity.getString(R.string.delivery_method_courier_v2)
        val pickup = activity.getString(R.string.pickup)
        val choosePickupPoint = activity.getString(R.string.choose_pickup_point)
        // once the city's delivery is loaded: both types offered (the courier no longer "not available")
        MainPage.runUntil(what = "the delivery block's types (courier, pickup)") {
            MainPage.texts(activity).let {
                it.containsAll(listOf(activity.getString(R.string.checkout_step_delivery), courier, pickup)) &&
                    activity.getString(R.string.not_availalbe) !in it
            }
        }

        MainPage.click(activity, courier)
        MainPage.runUntil(what = "the courier's address form") {
            MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.delivery_address), activity.getString(R.string.choose_on_the_map)))
        }

        // the courier's date: once the courier's days are loaded, its tap opens the date picker, and the day picked there shows its time slots
        MainPage.runUntil(what = "the courier's days") { onePage(activity)!!.onePageViewModel.deliveryDelegate.availableSlots.isNotEmpty() }
        MainPage.click(activity, activity.getString(R.string.enter_delivery_date))
        fun picker() = onePage(activity)!!.childFragmentManager.fragments.filterIsInstance<DatePickerDialog>().firstOrNull()
        MainPage.runUntil(what = "the courier's date picker") { picker() != null }
        picker()!!.run { minDate.let { onDayOfMonthSelected(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH]) }; notifyOnDateListener() }
        MainPage.runUntil(what = "the day's time slots") { MainPage.texts(activity).containsAll(listOf("10:00 - 14:00", "18:00 - 22:00")) }

        MainPage.click(activity, pickup)
        MainPage.runUntil(what = "the pickup's store choice") { choosePickupPoint in MainPage.texts(activity) }
        // the store choice opens the pickup stores' screen (the city's stores at the stand-in); a store tapped in its list
        // shows its card, whose choose button answers the checkout
        tapButtonBelow(activity, choosePickupPoint, activity.getString(R.string.choose))
        MainPage.runUntil(what = "the pickup stores' screen with its stores") {
            checkoutScreen<CheckoutMapStoreFragment>(activity)?.viewModel?.stores?.value?.isNotEmpty() == true
        }
        val storeMap = checkoutScreen<CheckoutMapStoreFragment>(activity)!!
        // Almaty's two stores that hold the product (the other cities' stores are not offered)
        assertEquals(listOf("Магазин ТРЦ Mega Alma-Ata", "Магазин на Абая"), storeMap.viewModel.stores.value!!.map { it.name })
        val abay = storeMap.viewModel.stores.value!!.indexOfFirst { it.name == "Магазин на Абая" }
        storeMap.binding.chipsView.cluster.scrollToPosition(abay)
        MainPage.runUntil(what = "the stores' rows") { storeMap.binding.chipsView.cluster.findViewHolderForAdapterPosition(abay) != null }
        storeMap.binding.chipsView.cluster.findViewHolderForAdapterPosition(abay)!!.itemView.performClick()
        MainPage.runUntil(what = "the tapped store's card") {
            storeMap.binding.cardView.isShown && storeMap.binding.cardsBottomSheet.storeText.text == "Магазин на Абая"
        }
        storeMap.binding.cardsBottomSheet.selectButton.performClick()
        MainPage.runUntil(what = "the chosen store's row") {
            MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.pickup_place), "Магазин на Абая"))
        }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
