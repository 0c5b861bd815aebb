package kz.lanvotia.mobile.screens.profile.favorites

import android.app.Activity
import android.net.Uri
import app.di4.Graph
import app.di4.parts.Shop
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import result.Result2

/**
 * The wish list from the app's start: a product put on it from its page shows on the favourites
 * screen (the profile page's Favourites row), and its heart there takes it off, on the stand-in too;
 * a card's cart button puts the product in the cart.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FavoritesFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aProductPutOnTheWishListShowsInFavouritesAndItsHeartThereTakesItOff() {
        val token = signIn("7015551303")
        val activity = MainPage.startIn(ALMATY, "Алматы")

        // the product's page, from the search
        MainPage.search(activity, "iphone")
        // its card, with its price (the often searched products above name it too)
        Shop.runUntil("the product in the search") { MainPage.texts(activity).let { TITLE in it && it.any { t -> t.startsWith("489") } } }
        MainPage.click(activity, TITLE)
        Shop.runUntil("the product page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }
        Shop.runUntil("the product's title") { TITLE in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.to_favourites))
        Shop.runUntil("the product on the user's wish list") { favourites(token) == listOf(SKU) }

        openFavourites(activity)

        // its heart (liked) takes it off the list, on the stand-in and on the screen
        MainPage.click(activity, activity.getString(R.string.favourites))
        Shop.runFramesUntil("the wish list emptied on the stand-in") { favourites(token).isEmpty() }
        Shop.runFramesUntil("the empty favourites") {
            TITLE !in MainPage.texts(activity) && activity.getString(R.string.empty_favourite) in MainPage.texts(activity)
        }
    }

    @Test
    fun aFavouritesCardsCartButtonPutsTheProductInTheCartAndThenOpensTheCart() {
        val token = signIn("7015551304")
        server.post("wishlist/api/v1/favorites", JSONObject().put("sku", SKU).put("city_id", ALMATY), token)
        val activity = MainPage.startIn(ALMATY, "Алматы")
        openFavourites(activity)

        // a regular product is added and the screen stays (the wish list reloads with its in-cart flag)
        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart))
        Shop.runFramesUntil("the product in the user's cart on the stand-in") { cart(token) == listOf(SKU to 1) }
        Shop.runFramesUntil("the card's product flagged in the cart") {
            val state = (MainPage.shown(activity) as FavoritesFragment).favoritesViewModel.successState.value
            (state as? Result2.Success)?.value?.available?.singleOrNull()?.isInCart == true
        }
        assertEquals(R.id.favouritesFragment, MainPage.shop(activity)?.navController?.currentDestination?.id)
        // now in the cart, its button opens the cart and adds nothing more
        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart))
        Shop.runFramesUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }
        assertEquals(listOf(SKU to 1), cart(token))
    }

    @Test
    fun aWishListWhoseProductsAreAllOutOfStockInTheCityShowsThemOnTheFavouritesScreen() {
        val token = signIn("7015551305")
        // sold in Костанай, but its stores there hold none
        server.post("wishlist/api/v1/favorites", JSONObject().put("sku", SKU).put("city_id", KOSTANAI), token)
        val activity = MainPage.startIn(KOSTANAI, "Костанай")
        openFavourites(activity)
        assertFalse(activity.getString(R.string.empty_favourite) in MainPage.texts(activity))
    }

    /**
     * The profile page's Favourites row opens the favourites screen, with the wish list's product
     * (the page's shimmers never let the looper idle: frames are stepped).
     */
    private fun openFavourites(activity: Activity) {
        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://userProfileFragment"))
        val row = activity.getString(R.string.favourites)
        Shop.runFramesUntil("the profile page") { row in MainPage.texts(activity) }
        MainPage.click(activity, row)
        Shop.runFramesUntil("the favourites screen") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.favouritesFragment }
        Shop.runFramesUntil("the wish list's product") { TITLE in MainPage.texts(activity) }
    }

    /** The lines (sku, quantity) in the cart that the stand-in keeps for the holder of [token]. */
    private fun cart(token: String): List<Pair<String, Int>> {
        val c = URL(server.url + "cart/api/v2/carts?city_id=$ALMATY").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        if (c.responseCode != 200) return emptyList()
        val list = JSONObject(c.inputStream.bufferedReader().readText()).optJSONArray("products") ?: return emptyList()
        return (0 until list.length()).map { list.getJSONObject(it).let { line -> line.getString("sku") to line.optInt("quantity") } }
    }

    /** The skus on the wish list that the stand-in keeps for the holder of [token]. */
    private fun favourites(token: String): List<String> {
        val c = URL(server.url + "wishlist/api/v1/favorites?city_id=$ALMATY").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONArray(c.inputStream.bufferedReader().readText())
        return (0 until list.length()).map { list.getJSONObject(it).getString("sku") }
    }

    /** Signs [phone] in on the stand-in by its SMS code; the app's session takes the token. */
    private fun signIn(phone: String): String {
        val token = StandInUser(server).apply { signIn(phone) }.accessToken
        val session = (App.instance!!.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
        return token
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val KOSTANAI = "5f5f1e3b643d490d8a416161"
        const val SKU = "100001"
        const val TITLE = "Смартфон Apple iPhone 15 128GB Black"
    }
}
