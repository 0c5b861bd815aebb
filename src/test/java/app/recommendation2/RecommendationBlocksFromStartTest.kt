package app.recommendation2

import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import java.net.URL
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.screens.mainnew.MainPage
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

/** The cart's recommendation blocks from the app's start, on the stand-in's blocks. */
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
        val graph = App.instance!!.y() as Graph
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

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
