package kz.lanvotia.mobile.screens.mainnew

import adapters.AdapterContainer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di4.Graph
import app.ui.components.ProductPlpItem
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A product card's heart on the main page, from the app's start (the app's ProductListClickHandler): the signed-in user's product goes on the wish list at the store. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WishListFromMainPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aFeedCardsHeartPutsItsProductOnTheWishList() {
        val token = StandInUser(server).apply { signIn("7015551311") }.accessToken
        val session = (App.instance!!.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue("7015551311")
        runBlocking { session.updateAccessToken(token) }
        val activity = Start.launch().get()
        val page = MainPage.open(activity)
        MainPage.runUntil(what = "the feeds") { page.mainViewModel.listItems.value.size > 1 }
        MainPage.scrollTo(activity, 4)
        MainPage.runUntil(what = "the feed's product") { TITLE in MainPage.texts(activity) }

        // the card's one click inside it: its heart
        val title = MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == TITLE } == true }
        val card = generateSequence(title) { it.parent }.first { SemanticsActions.OnClick in it.config }
        all(card).drop(1).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

        MainPage.runUntil(what = "the product on the user's wish list at the store") { favourites(token) == listOf(SKU) }
        MainPage.runUntil(what = "the card's product marked on the wish list") {
            page.mainViewModel.listItems.value.flatMap { (it as? AdapterContainer)?.items ?: listOf(it) }
                .any { it is ProductPlpItem && it.sku == SKU && it.isInWishList }
        }
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /** The skus on the wish list that the stand-in keeps for the holder of [token]. */
    private fun favourites(token: String): List<String> {
        val c = URL(server.url + "wishlist/api/v1/favorites?city_id=5f5f1e3b4c8a49e692fe1a01").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONArray(c.inputStream.bufferedReader().readText())
        return (0 until list.length()).map { list.getJSONObject(it).getString("sku") }
    }

    private companion object {
        const val SKU = "100010"
        const val TITLE = "Наушники Apple AirPods Pro 2 USB-C"
    }
}
