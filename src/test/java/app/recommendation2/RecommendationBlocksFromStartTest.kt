package app.recommendation2

import android.net.Uri
import app.di4.Graph
import app.di4.get
import app.di4.parts.Shop
import cartmanager.CartManager
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.await
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import repository.CartIdHolder
import result.ApiResult

/** The recommendation blocks of the cart and of the favourites' similar products, from the app's start, on the stand-in's blocks. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RecommendationBlocksFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun block(path: String) = JSONObject(URL(server.url + path).readText())

    @Test
    fun theCartWithAProductShowsTheStandInsBlockForItsDearestLine() {
        // the cart's first block, seeded by its dearest line (the Galaxy S24 at 449 990 beside the Redmi at 109 990)
        val block = block("katalog/api/v1/recommendations/be23ed2459fd733bfa59d0b095c61238?item=100004")
        val first = block.getJSONArray("recommends").getJSONObject(0).getString("name")
        val activity = MainPage.startIn(ALMATY, "Алматы")
        val graph = App.instance!!.generatedComponent() as Graph
        val manager = graph.get<CartManager>()
        await("the products in the cart") {
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100006", "product")))
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100004", "product")))
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }

        MainPage.openCart(activity, "the recommendations block's title and first product") { texts ->
            texts.any { it in block.getString("title").split(";") } && first in texts
        }
    }

    @Test
    fun aFavouriteOutOfStockInTheCityOpensItsSimilarProductsFromTheStandIn() {
        val token = StandInUser(server).apply { signIn("7015551305") }.accessToken
        (App.instance!!.generatedComponent() as Graph).get(SessionManager::class.java).let { session ->
            session.setUserIdValue("7015551305")
            runBlocking { session.updateAccessToken(token) }
        }
        // the black and the blue iPhone 15 on the wish list; in Astana its store holds no blue one
        for (sku in listOf("100001", "100002")) server.post("wishlist/api/v1/favorites", JSONObject().put("sku", sku), token)
        // the first of the stand-in's similar products that is not on the wish list
        val similar = block("katalog/api/v2/recommendations/RECOMMENDATIONS_BLOCK_ID_PLACEHOLDER?item=100002&city_id=$ASTANA")
            .getJSONArray("recommends").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }.first { it.getString("sku") != "100001" }.getString("title")
        val activity = MainPage.startIn(ASTANA, "Астана")

        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://userProfileFragment"))
        Shop.runFramesUntil("the profile page") { activity.getString(R.string.favourites) in MainPage.texts(activity) }
        MainPage.click(activity, activity.getString(R.string.favourites))
        val showSimilar = activity.getString(R.string.similar_products)
        // the list, as high as the window, shows the second favourite once scrolled to it
        Shop.runFramesUntil("the favourite out of stock, with its similar products") {
            MainPage.texts(activity).containsAll(listOf(BLUE, showSimilar)) || run { runCatching { MainPage.scrollTo(activity, 1) }; false }
        }

        MainPage.click(activity, showSimilar)
        Shop.runFramesUntil("the sheet with the stand-in's similar products") { similar in MainPage.texts(activity) }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val ASTANA = "5f5f1e3b4c8a49e692fe1a02"
        const val BLUE = "Смартфон Apple iPhone 15 128GB Blue"
    }
}
