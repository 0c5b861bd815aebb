package kz.lanvotia.mobile.screens.checkout.profile.map

import android.app.Activity
import android.view.MotionEvent
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import java.net.URL
import java.net.URLEncoder
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams

/** The courier's address chosen on the map (CheckoutCourierMapFragment) from the one-page checkout, from the app's start. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckoutCourierMapFromStartTest {
    @get:Rule
    val server = StubServer()

    private inline fun <reified F : Fragment> checkoutScreen(activity: Activity): F? =
        (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments
            ?.firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull() }

    /** The stand-in geocoder's place for [query]: its name and its point ("longitude latitude"). */
    private fun geocoded(query: String): Pair<String, String> =
        JSONObject(URL(server.url + "1.x/?geocode=" + URLEncoder.encode(query, "UTF-8")).readText()).getJSONObject("response")
            .getJSONObject("GeoObjectCollection").getJSONArray("featureMember").getJSONObject(0).getJSONObject("GeoObject")
            .let { it.getString("name") to it.getJSONObject("Point").getString("pos") }

    /** From the start to the courier's address form of a signed-in customer's one-page checkout in Almaty, and on to the map. */
    private fun openTheMap(): Pair<Activity, CheckoutCourierMapFragment> {
        val activity = Start.launch().get()
        MainPage.open(activity)
        val graph = App.instance!!.generatedComponent() as Graph
        await("a product in a signed-in customer's cart in Almaty") {
            val user = StandInUser(server).apply { signIn("7015550178") }
            user.named("Айгерим", "Сапарова")
            graph.get<SessionManager>().updateAccessToken(user.accessToken)
            graph.get<CityDataSource>().saveUserCity(ALMATY, "Алматы")
            graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        }
        MainPage.openCart(activity, "its total") { texts -> texts.any { it.endsWith("489 990 ₸") && it != "489 990 ₸" } }
        MainPage.tapButton(activity, activity.getString(R.string.making_an_order))
        val courier = activity.getString(R.string.delivery_method_courier_v2)
        MainPage.runUntil(what = "the delivery block's types (courier, pickup)") {
            MainPage.texts(activity).let {
                it.containsAll(listOf(courier, activity.getString(R.string.pickup))) &&
                    activity.getString(R.string.not_availalbe) !in it
            }
        }
        MainPage.click(activity, courier)
        MainPage.runUntil(what = "the courier's address form") { activity.getString(R.string.choose_on_the_map) in MainPage.texts(activity) }
        MainPage.click(activity, activity.getString(R.string.choose_on_the_map))
        MainPage.runUntil(what = "the courier map, at the city's centre") {
            checkoutScreen<CheckoutCourierMapFragment>(activity)?.takeIf { it.view != null }
                ?.binding?.mapview?.map?.cameraPosition?.target?.latitude?.let { it > 0 } == true
        }
        return activity to checkoutScreen<CheckoutCourierMapFragment>(activity)!!
    }

    /** The one-page page back, the courier still chosen: the courier's address form shows the map's [address]. */
    private fun pageShows(activity: Activity, address: String): OnePageCheckoutFragment {
        MainPage.runUntil(what = "the page's courier address '$address'") {
            checkoutScreen<OnePageCheckoutFragment>(activity)?.view != null &&
                MainPage.nodes(activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == address }
        }
        return checkoutScreen<OnePageCheckoutFragment>(activity)!!
    }

    @Test
    fun anAddressTypedOnTheMapAndItsSuggestionConfirmedShowsOnThePage() {
        val (activity, map) = openTheMap()
        // typed in the map's search: the store's street suggestions for it in the city
        map.binding.searchView.setQuery("Абая 10", false)
        val field = map.binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)!!
        MainPage.runUntil(what = "the typed street's suggestions") { (map.binding.searchView.suggestionsAdapter.cursor?.count ?: 0) > 0 }
        assertEquals(1, map.binding.searchView.suggestionsAdapter.cursor.count)
        // the suggestion tapped: the geocoder's place gets the marker, and its address shows on the map's card
        field.onItemClickListener.onItemClick(null, null, 0, 0)
        MainPage.runUntil(what = "the suggestion's address on the map's card") {
            map.binding.addressDialogView.isShown && map.binding.nextButton3.isEnabled
        }
        assertEquals("улица Абая, 10", map.binding.addressTextview.text.toString())
        map.binding.nextButton3.performClick()

        val page = pageShows(activity, "улица Абая, 10")
        // the point the map hands back is where the stand-in's geocoder puts the address
        val (lon, lat) = geocoded("Алматы, улица Абая, 10").second.split(" ")
        val result = page.onePageViewModel.deliveryDelegate.courierMapResult.value!!
        assertEquals(lat.toDouble(), result.getString("latitude")!!.toDouble(), 1e-6)
        assertEquals(lon.toDouble(), result.getString("longitude")!!.toDouble(), 1e-6)
    }

    @Test
    fun aTapOnTheMapTakesTheAddressTheGeocoderFindsThere() {
        val (activity, map) = openTheMap()
        // a tap on the map is a tap at its centre, the city's: the stand-in's nearest house to it
        val (_, centre) = geocoded("город Алматы")
        val (address, _) = geocoded(centre.replace(" ", ","))
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            map.binding.mapview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, 100f, 0))
        }
        MainPage.runUntil(what = "the tapped point's address on the map's card") {
            map.binding.addressDialogView.isShown && map.binding.nextButton3.isEnabled
        }
        assertEquals(address, map.binding.addressTextview.text.toString())
        map.binding.nextButton3.performClick()
        pageShows(activity, address)
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
