package kz.lanvotia.cart.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import kz.lanvotia.base.api.SessionManager
import org.json.JSONArray
import app.di4.get
import app.di4.parts.Shop
import cartmanager.CartManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.domain.models.Product
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import repository.CartIdHolder
import result.ApiResult
import sharedcart.SharedCartRepository

/**
 * The cart tab (CartNewFragment) from the app's start, for a guest in Almaty on the stand-in; its view
 * models, fields and navigator come from the app's graph.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CartNewFragmentFromStartTest {
    @get:Rule
    val server = StubServer()

    /** Signs nobody in, puts the product (and [more]) in the guest's cart and opens the cart tab. */
    private fun openCart(
        more: suspend (CartManager) -> Unit = {},
        shown: (List<String>) -> Boolean = { it.containsAll(listOf(TITLE, "1", "489 990 ₸")) && it.any { text -> text.endsWith("489 990 ₸") && text != "489 990 ₸" } },
    ): Pair<Activity, CartManager> {
        val activity = MainPage.startIn("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val graph = App.instance!!.generatedComponent() as Graph
        val manager = graph.get<CartManager>()
        await("the product in the cart") {
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            more(manager)
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }

        MainPage.openCart(activity, "the cart's lines and total", shown)
        return activity to manager
    }

    @Test
    fun theCartTabShowsTheCartsLineAndTotalAndALinesPlusRaisesItsQuantity() {
        val (activity, manager) = openCart()

        MainPage.click(activity, "+")

        MainPage.runUntil(what = "two of the line and the doubled total") {
            MainPage.texts(activity).let { "2" in it && it.any { text -> text.endsWith("979 980 ₸") } }
        }
        val line = await("the store's cart") { (manager.getCart(true) as ApiResult.Success).data.products!!.single() }
        assertEquals(2, line.quantity)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheLinesTitleLiesInsideTheWindow() {
        val (activity, _) = openCart()

        val window = MainPage.shop(activity)!!.requireView().rootView
        val title = MainPage.nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == TITLE } == true }.boundsInWindow
        assertTrue("the title's bounds $title", !title.isEmpty && title.left >= 0f && title.top >= 0f && title.right <= window.width && title.bottom <= window.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theSummarysDiscountReadsAgainstWhatLiesBehindIt() {
        val (activity, _) = openCart()
        // the stand-in's iPhone in Almaty: 40 000 ₸ off its old price
        val discount = MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "- 40 000 ₸" } == true }
        val contrast = Contrast.behind(picture(activity), Contrast.box(discount), Contrast.layout(discount).layoutInput.style.color)
        assertTrue("the discount's contrast with what lies behind it: $contrast", contrast >= 4.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theSummarysTotalShowsOnOneLine() {
        val (activity, _) = openCart()
        val nodes = MainPage.nodes(activity)
        val title = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.cart_summary_total) } == true }
        // the total's price, beside its title
        assertEquals(1, Contrast.layout(nodes[title + 1]).lineCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theRecommendationsChosenCategoryReadsAgainstItsChip() {
        val (activity, _) = openCart()
        val into = activity.getString(R.string.into_cart)
        MainPage.runUntil(what = "the cart's recommendations") { into in MainPage.texts(activity) }
        // the page scrolled to its end
        MainPage.nodes(activity).filter { SemanticsProperties.VerticalScrollAxisRange in it.config }.maxBy { it.size.height }
            .config[SemanticsActions.ScrollBy].action!!(0f, 10000f)
        // the chosen category: the first chip under the recommendations' title
        val chip = {
            val nodes = MainPage.nodes(activity)
            val title = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.recommend) } == true }
            nodes.drop(title + 1).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.isNotBlank() } == true }
        }
        // drawn, as a screen is, to lay out the rows that the scroll brings in
        MainPage.runUntil(what = "the recommendations' categories on screen") { picture(activity); !chip().boundsInWindow.isEmpty }
        val contrast = Contrast.behind(picture(activity), Contrast.box(chip()), Contrast.layout(chip()).layoutInput.style.color)
        assertTrue("the chosen category's contrast with its chip: $contrast", contrast >= 4.5f)
    }

    /** The hub and the shop's window over it, drawn. */
    private fun picture(activity: Activity) = Contrast.picture(activity.window, (MainPage.host(activity) as DialogFragment).requireDialog().window!!)

    @Test
    fun aRecommendedProductPutInTheCartAndALinesPlusAreCountedByTheTabsBadge() {
        val (activity, manager) = openCart()
        val into = activity.getString(R.string.into_cart)
        MainPage.runUntil(what = "the cart's recommendations") { into in MainPage.texts(activity) }

        MainPage.tapButton(activity, into)
        await("the recommended product in the store's cart") {
            while ((manager.getCart(true) as ApiResult.Success).data.products!!.size < 2) delay(200)
        }
        MainPage.click(activity, "+")

        // the tab's badge counts three units, and so does the store's cart
        val badge = { MainPage.shop(activity)!!.requireView().rootView.findViewById<TextView>(R.id.badge_text_view)?.text?.toString() }
        MainPage.runUntil(what = "the cart tab's badge counting the cart's units") { badge() == "3" }
        val units = await("the store's cart") { (manager.getCart(true) as ApiResult.Success).data.products!!.sumOf { it.quantity ?: 0 } }
        assertEquals(3, units)
    }

    @Test
    fun aPhonesLineOffersItsAccessoriesAndAnAccessorysAddPutsItInTheCartAndTheTabsBadgeCountsIt() {
        // the line's accessories: the headphones (first) with their price and their add
        val add = ApplicationProvider.getApplicationContext<Context>().getString(R.string.add_to_cart_short)
        val (activity, manager) = openCart(shown = { TITLE in it && listOf(AIRPODS, "119 990 ₸", add) in it.windowed(3) })

        MainPage.click(activity, add)

        // the store's cart holds the headphones as a product, and the tab's badge counts two units
        val lines = await("the accessory in the store's cart") {
            var products = (manager.getCart(true) as ApiResult.Success).data.products!!
            while (products.size < 2) { delay(200); products = (manager.getCart(true) as ApiResult.Success).data.products!! }
            products.map { it.sku to it.type }
        }
        assertEquals(listOf("100001" to Product.Type.PRODUCT, "100010" to Product.Type.PRODUCT), lines)
        val badge = { MainPage.shop(activity)!!.requireView().rootView.findViewById<TextView>(R.id.badge_text_view)?.text?.toString() }
        MainPage.runUntil(what = "the cart tab's badge counting the accessory") { badge() == "2" }
    }

    @Test
    fun addToCartOnAProductPageOpensTheCartTabWithTheLineAndTheTabsBadgeCountsIt() {
        val activity = MainPage.startIn("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        MainPage.shop(activity)!!.navController.navigate(R.id.productDetailsFragment, bundleOf("sku" to "100001", "referrer" to AppScreen(Screen.Main)))
        val add = activity.getString(R.string.add_to_cart_short)
        MainPage.runUntil(what = "the product page") { MainPage.texts(activity).containsAll(listOf(TITLE, add)) }

        MainPage.tapButton(activity, add)

        MainPage.runUntil(what = "the cart with the line") { MainPage.shown(activity) is CartNewFragment && TITLE in MainPage.texts(activity) }
        val badge = { MainPage.shop(activity)!!.requireView().rootView.findViewById<TextView>(R.id.badge_text_view)?.text?.toString() }
        MainPage.runUntil(what = "the cart tab's badge counting the line") { badge() == "1" }
    }

    @Test
    fun aTappedLineOpensItsProductPageAndTheFootersCheckoutOpensTheCheckout() {
        val (activity, _) = openCart()
        val nav = MainPage.shop(activity)!!.navController

        MainPage.click(activity, TITLE)
        MainPage.runUntil(what = "the line's product page") { nav.currentDestination?.id == R.id.productDetailsFragment }
        assertEquals("100001", nav.currentBackStackEntry!!.arguments!!.getString("sku"))
        MainPage.runUntil(what = "the product's title on its page") { TITLE in MainPage.texts(activity) }

        nav.popBackStack()
        MainPage.runUntil(what = "the cart again") { MainPage.shown(activity) is CartNewFragment && TITLE in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.making_an_order))
        MainPage.runUntil(what = "the checkout") { MainPage.shown(activity) is CheckoutMainFragment }
    }

    @Test
    fun aLineOutOfStockInTheCityShowsApartAndAProductFromItsSimilarProductsSheetTakesItsPlace() {
        // the blue iPhone 15 (100002) put in the cart in Almaty; then the user's city is Astana, whose stores hold none
        val (activity, manager) = openCart(more = { manager ->
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100002", "product")))
            CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a02", "Астана")
        }) { it.containsAll(listOf(TITLE, NOT_AVAILABLE, BLUE, "Similar products")) }
        val texts = MainPage.texts(activity)
        assertEquals(listOf(BLUE), texts.filter { it == BLUE })
        assertTrue(texts.indexOf(BLUE) > texts.indexOf(NOT_AVAILABLE))

        MainPage.click(activity, "Similar products")
        MainPage.runUntil(what = "the sheet with the store's similar products of the line, the cart's own marked") {
            MainPage.texts(activity).let { it.containsAll(listOf(PRO, "699 990 ₸", "In cart")) && it.indexOf("In cart") == it.lastIndexOf(TITLE) + 2 }
        }

        // the sheet's first product not in the cart (the 15 Pro) put in the cart takes the unavailable line's place
        val add = MainPage.nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Add to cart" } == true }
        generateSequence(add) { it.parent }.firstNotNullOf { node -> (listOf(node) + node.children).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action } }()
        val skus = await("the store's cart with the sheet's product for the line") {
            var lines: List<String>
            do {
                delay(200)
                lines = (manager.getCart(true) as ApiResult.Success).data.products!!.map { it.sku!! }
            } while (lines.sorted() != listOf("100001", "100003") && lines.size < 4)
            lines
        }
        assertEquals(listOf("100001", "100003"), skus.sorted())
        MainPage.runUntil(what = "the cart with no unavailable line") { MainPage.texts(activity).let { PRO in it && NOT_AVAILABLE !in it } }
    }

    @Test
    fun aLinesServicesSheetListsTheStoresWarrantiesForItsProductAndTheOneChosenGoesOnTheLineAtTheStore() {
        val (activity, manager) = openCart()

        MainPage.click(activity, activity.getString(R.string.services_and_installation_count))
        // the stand-in's warranties for the iPhone in Almaty (6% and 10% of 489 990 ₸), shown by their duration
        MainPage.runUntil(what = "the sheet with the product's warranties") {
            MainPage.texts(activity).containsAll(listOf("Extended warranty", "12", "24", "29 399 ₸", "Ремонт без оплаты"))
        }

        MainPage.click(activity, "29 399 ₸")
        val services = await("the store's cart with the warranty on the line") {
            var lines: List<Pair<String?, String?>>
            do {
                delay(200)
                lines = (manager.getCart(true) as ApiResult.Success).data.products!!.map { it.sku to it.referenceProductSku }
            } while (lines.size < 2)
            lines
        }
        assertEquals(listOf("100001" to null, "TS-12-100001" to "100001"), services)
        // the line shows its warranty with its price
        MainPage.runUntil(what = "the warranty on the cart's line") { "Техносервис на 1 год 29 399 ₸" in MainPage.texts(activity) }
    }

    @Test
    fun aSharedCartsLinkOpensTheCartTabOnTheSharedCartsSheetWhoseChosenProductGoesInTheCartWithItsUnits() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        val graph = App.instance!!.generatedComponent() as Graph
        val manager = graph.get<CartManager>()
        // the sharer's cart holds two of the 15 Pro; the cart is shared, then emptied
        val id = await("the shared cart") {
            repeat(2) { manager.addProductToCart(AddProductParams(AddProductParams.Product("100003", "product"))) }
            val cart = (manager.getCart(true) as ApiResult.Success).data
            graph.get<CartIdHolder>().setCartId(cart.id)
            val shared = (graph.get<SharedCartRepository>().createSharedCart(listOf("100003")) as ApiResult.Success).data
            manager.deleteProduct(cart.products!!.map { it.id!! })
            shared
        }

        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://cart/shared/$id"))).get()
        MainPage.runUntil(what = "the cart tab with the shared cart's sheet") {
            MainPage.shown(activity) is CartNewFragment && MainPage.texts(activity).containsAll(listOf("A cart was shared with you", PRO, "689 990 ₸"))
        }

        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart))
        val lines = await("the store's cart with the shared product") {
            var lines: List<Pair<String?, Int?>>?
            do {
                delay(200)
                lines = (manager.getCart(true) as? ApiResult.Success)?.data?.products?.map { it.sku to it.quantity }
            } while (lines.isNullOrEmpty())
            lines
        }
        assertEquals(listOf("100003" to 2), lines)
    }

    @Test
    fun theToolbarsShareOffersTheCartsSharedCartLinkWhichHoldsItsLine() {
        val (activity, _) = openCart()

        // the toolbar's share icon: the page's first clickable with no text
        val share = MainPage.nodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(node) + node.children).none { it.config.getOrNull(SemanticsProperties.Text) != null }
        }
        share.config[SemanticsActions.OnClick].action!!()
        var chooser: Intent? = null
        MainPage.runUntil(what = "the share chooser") { chooser = Shadows.shadowOf(activity.application).nextStartedActivity; chooser != null }
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        val graph = App.instance!!.generatedComponent() as Graph
        val shared = await("the shared cart") { (graph.get<SharedCartRepository>().getSharedCart(link.substringAfter("shared_cart_id=")) as ApiResult.Success).data }
        assertEquals(listOf("100001"), shared.map { it.sku })
    }

    private fun call(path: String, body: JSONObject, token: String = ""): JSONObject {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        if (token.isNotEmpty()) c.setRequestProperty("Authorization", "Bearer $token")
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    /** The sku and quantity of the first line of the user's cart at the stand-in. */
    private fun usersLine(token: String) = JSONObject(server.call("GET", "cart/api/v2/carts?city_id=5f5f1e3b4c8a49e692fe1a01", token = token))
        .getJSONArray("products").getJSONObject(0).let { it.getString("sku") to it.getInt("quantity") }

    private fun codesSentTo(phone: String) = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")

    private fun fields(activity: Activity) = MainPage.nodes(activity).filter { SemanticsActions.SetText in it.config }.map { it.id }

    /** Types [text] into the text field that a sheet opened since [before] (the fields then shown) shows. */
    private fun type(activity: Activity, before: List<Int>, text: String) =
        MainPage.nodes(activity).first { SemanticsActions.SetText in it.config && it.id !in before }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    /** A user of [phone] (a password set by recovery, so no sign-in code is spent) who holds the product in the store's cart; returns the user's token. */
    private fun user(phone: String): String {
        val password = JSONObject().put("phone", phone).put("password", "secret123")
        call("user-profile/api/v1/profile/signup", JSONObject().put("phone", phone))
        call("auth/api/v1/password/recovery/request", JSONObject().put("phone", phone))
        val recovery = JSONObject().put("phone", phone).put("token", codesSentTo(phone).getJSONObject(0).getString("code"))
        call("auth/api/v1/password/recovery/token", recovery)
        call("auth/api/v1/password/recovery", recovery.put("password", "secret123"))
        return call("auth/api/v1/login", password).getString("access_token").also { token ->
            call("cart/api/v3/carts//products?city_id=5f5f1e3b4c8a49e692fe1a01", JSONObject().put("product", JSONObject().put("sku", "100001").put("type", "product")), token)
        }
    }

    /** Types [phone] into the sign-in sheet, asks for the code and types the code that the stand-in sent. */
    private fun signIn(activity: Activity, before: List<Int>, phone: String) {
        type(activity, before, phone)
        // the sheet's button is enabled once the typed number has recomposed the sheet
        MainPage.runUntil(what = "the typed number") { MainPage.nodes(activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.filter(Char::isDigit) == "7$phone" } }
        MainPage.tapButton(activity, activity.getString(R.string.get_sms))
        // from here the sheets' spinner and code timer draw frames without end
        Shop.runFramesUntil(what = "the code sent") { codesSentTo(phone).length() == 2 }
        val sheetFields = fields(activity)
        Shop.runFramesUntil(what = "the code sheet") { fields(activity).any { it !in sheetFields } }
        type(activity, sheetFields, codesSentTo(phone).getJSONObject(1).getString("code"))
    }

    @Test
    fun aSignedOutUsersEmptyCartShowsTheEmptyCardWhoseLoginSignsInBySmsAndShowsTheUsersCart() {
        val phone = "7011230177"
        user(phone)

        val activity = MainPage.startIn("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val login = activity.getString(R.string.login_with_sms)
        MainPage.openCart(activity, "the empty cart's card") { it.containsAll(listOf(activity.getString(R.string.go_to_shopping), login)) }

        val cartFields = fields(activity)
        MainPage.tapButton(activity, login)
        MainPage.runUntil(what = "the sign-in sheet") { activity.getString(R.string.get_sms) in MainPage.texts(activity) }
        signIn(activity, cartFields, phone)

        Shop.runFramesUntil(what = "the user's cart with its line") { MainPage.texts(activity).let { TITLE in it && login !in it } }
    }

    @Test
    fun aGuestsLineAddedOnAProductPageIsMergedIntoTheUsersCartWhenTheLinesHeartSignsIn() {
        val phone = "7011230178"
        val token = user(phone)
        // the guest's cart is made by the add and known by the id the app keeps from its answer
        val activity = MainPage.startIn("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val add = activity.getString(R.string.add_to_cart_short)
        MainPage.search(activity, "iphone")
        MainPage.runUntil(what = "the product in the search") { MainPage.texts(activity).let { TITLE in it && it.any { t -> t.startsWith("489") } } }
        MainPage.click(activity, TITLE)
        MainPage.runUntil(what = "the product's page") { MainPage.shown(activity) is ProductDetailsFragment && MainPage.texts(activity).containsAll(listOf(TITLE, add)) }
        MainPage.tapButton(activity, add)
        MainPage.runUntil(what = "the cart with the line") { MainPage.shown(activity) is CartNewFragment && "489 990 ₸" in MainPage.texts(activity) }
        val wishlist = activity.getString(R.string.authorization_required_for_wishlist)

        val cartFields = fields(activity)
        MainPage.click(activity, "♡")
        MainPage.runUntil(what = "the wish list's sign-in sheet") { MainPage.texts(activity).containsAll(listOf(wishlist, activity.getString(R.string.get_sms))) }
        signIn(activity, cartFields, phone)

        // the cart reloads as the user's from the stand-in: the user's line with the guest's merged into it
        Shop.runFramesUntil(what = "the user's cart") { MainPage.texts(activity).any { it.endsWith("979 980 ₸") } }
        assertEquals("100001" to 2, usersLine(token))
    }

    @Test
    fun aSignedInUsersHeartOnALinePutsItsProductOnTheWishListAtTheStandIn() {
        val token = user("7011230179")
        // signed in after the guest's add: the guest's line is merged into the user's
        val (activity, _) = openCart({
            (App.instance!!.generatedComponent() as Graph).get<SessionManager>().updateAccessToken(token)
            while (usersLine(token).second < 2) delay(100)
        }) { it.any { t -> t.endsWith("979 980 ₸") } }
        MainPage.click(activity, "♡")
        fun wished() = JSONArray(URL(server.url + "wishlist/api/v1/favorites?city_id=5f5f1e3b4c8a49e692fe1a01").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }.getInputStream().bufferedReader().readText())
        MainPage.runUntil(what = "the product on the user's wish list") { wished().length() == 1 }
        assertEquals("100001", wished().getJSONObject(0).getString("sku"))
    }

    private companion object {
        const val NOT_AVAILABLE = "Not available"
        const val PRO = "Смартфон Apple iPhone 15 Pro 256GB Natural Titanium"
        const val BLUE = "Смартфон Apple iPhone 15 128GB Blue"
        const val TITLE = "Смартфон Apple iPhone 15 128GB Black"
        const val AIRPODS = "Наушники Apple AirPods Pro 2 USB-C"
    }
}
