package kz.lanvotia.mobile.screens.productDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.parts.Shop
import daylabel.loadDayLabel
import daylabel.toDayLabelModel
import formatting.PriceFormatter
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.repositories.ProductsToCompareDataSourceImpl
import network.MoshiJsonSerializer
import com.squareup.moshi.Moshi
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.model.data.BasketRepository
import network.AndroidStringResources
import org.json.JSONArray
import org.json.JSONObject
import repository.ProductsToCompareRepository
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.productDetails.choosePromotions.ChoosePromotionBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.compareproducts.CompareProductsFragment
import kz.lanvotia.mobile.screens.productDetails.adapter.gallery.FeedbackGalleryFragment
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbacksFragment
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProductDetailsFragmentTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aProductFoundInTheSearchOpensItsPageWithItsTitleAndTheCitysPrice() {
        val activity = openProductPage()
        assertEquals("100001", MainPage.shop(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("sku"))
    }

    @Test
    fun aSignedInUserAddsTheProductToTheCompareListOfItsCategory() {
        signIn("7015551201")
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.add_to_compare_list))
        // Added: the button now opens the compare list, once the product's category is saved after it.
        val saved = ProductsToCompareDataSourceImpl(activity, MoshiJsonSerializer(graph().get(Moshi::class.java)))
        Shop.runUntil("the product in the compare list") {
            activity.getString(R.string.compare_list) in MainPage.texts(activity) && runBlocking { saved.initCategory(); saved.getCategoryFlow().value.isNotBlank() }
        }
        val compare = graph().get(ProductsToCompareRepository::class.java)
        assertEquals(listOf("100001"), compare.currentProducts())
        // A product of another category is refused while the list holds this one's.
        assertFalse(onMain { compare.addProductToCompare("100002", "another category") })
        runBlocking { compare.removeProduct("100001") }
    }

    @Test
    fun theCompareListButtonOpensTheCompareListWithTheProductWhoseCartButtonPutsItInTheUsersCartOnTheServer() {
        val token = signIn("7015551203")
        val activity = openProductPage()
        openCompareList(activity)
        // The card's cart button (a picture without text, 84 dp wide): the product's promotions (a set that
        // gives no gifts), then the plain add of CartUtils' addToCartFromList.
        val width = Math.round(84 * activity.resources.displayMetrics.density)
        MainPage.nodes(activity).first {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && it.size.width == width
        }.config[SemanticsActions.OnClick].action!!()
        Shop.runUntil("the product in the user's cart") { cart(token) == listOf("100001") }
        runBlocking { graph().get(ProductsToCompareRepository::class.java).removeProduct("100001") }
    }

    @Test
    fun theCompareListShowsTheProductsLoanAndInstallmentTermsForItsPriceInTheCity() {
        signIn("7015551215")
        val activity = openProductPage()
        openCompareList(activity)
        // The stand-in's partner banks for 489 990 ₸: the cheapest loan a month is BCC's, at 24 % a year over 36 months,
        // the installment Halyk's 0-0-12 over 12 months.
        val loan = listOf(PriceFormatter.format(23411), activity.getString(R.string.term_month, 36))
        val installment = listOf(PriceFormatter.format(40833), activity.getString(R.string.term_month, 12))
        Shop.runUntil("the loan and installment rows") { MainPage.texts(activity).windowed(2).containsAll(listOf(loan, installment)) }
        runBlocking { graph().get(ProductsToCompareRepository::class.java).removeProduct("100001") }
    }

    @Test
    fun aProductPutOnTheCompareListShowsOnItWhenItsPageIsOpenedAgain() {
        signIn("7015551216")
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.add_to_compare_list))
        Shop.runUntil("the product in the compare list") { activity.getString(R.string.compare_list) in MainPage.texts(activity) }
        // Back to the search, and the product's page once more.
        val page = MainPage.shown(activity)
        MainPage.shop(activity)!!.navController.popBackStack()
        Shop.runUntil("the search") { MainPage.shop(activity)?.navController?.currentDestination?.id != R.id.productDetailsFragment && TITLE in MainPage.texts(activity) }
        MainPage.click(activity, TITLE)
        Shop.runUntil("the product page again") { MainPage.shown(activity).let { it is ProductDetailsFragment && it !== page } && TITLE in MainPage.texts(activity) }
        Shop.runUntil("the compare list's button") { activity.getString(R.string.compare_list) in MainPage.texts(activity) }
        assertFalse(activity.getString(R.string.add_to_compare_list) in MainPage.texts(activity))
        runBlocking { graph().get(ProductsToCompareRepository::class.java).removeProduct("100001") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theCompareListsLoanTermsReadAgainstWhatLiesBehindThem() {
        signIn("7015551217")
        val activity = openProductPage()
        openCompareList(activity)
        val inLoan = activity.getString(R.string.in_loan)
        Shop.runUntil("the loan row") { inLoan in MainPage.texts(activity) }
        val header = MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == inLoan } == true }
        val contrast = Contrast.behind(MainPage.shop(activity)!!.requireView().rootView, header)
        assertTrue("In loan's contrast with what lies behind it: $contrast", contrast >= 4.5f)
        runBlocking { graph().get(ProductsToCompareRepository::class.java).removeProduct("100001") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theCompareListShowsTheSlotThatAddsAnotherProductBesideTheProductsCard() {
        signIn("7015551218")
        val activity = openProductPage()
        openCompareList(activity)
        val nodes = MainPage.nodes(activity)
        val title = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == TITLE } == true }.boundsInWindow
        val add = activity.getString(R.string.add_to_compare_list)
        val slot = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == add } == true }.boundsInWindow
        val window = MainPage.shop(activity)!!.requireView().rootView
        assertTrue("the add slot's bounds $slot beside the title's $title", !slot.isEmpty && slot.left >= title.right && slot.right <= window.width)
        runBlocking { graph().get(ProductsToCompareRepository::class.java).removeProduct("100001") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theCompareListShowsTheProductsCharacteristicGroupsInTheServersOrder() {
        signIn("7015551219")
        val activity = openProductPage()
        openCompareList(activity)
        // The stand-in's groups of 100001, in the order of its specifications.
        val groups = listOf("Память", "Экран", "Основные", "Прочее")
        Shop.runUntil("the characteristic groups") { MainPage.texts(activity).containsAll(groups) }
        assertEquals(groups, MainPage.texts(activity).filter { it in groups })
        runBlocking { graph().get(ProductsToCompareRepository::class.java).removeProduct("100001") }
    }

    /** The compare list, opened by the page's compare-list button once the product is added: its card, from the stand-in's details. */
    private fun openCompareList(activity: Activity) {
        MainPage.tapButton(activity, activity.getString(R.string.add_to_compare_list))
        Shop.runUntil("the compare list's button") { activity.getString(R.string.compare_list) in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.compare_list))
        Shop.runUntil("the compare list") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.compareProductsFragment }
        // The product's card beside the slot that adds another of its category.
        Shop.runUntil("the product in the compare list") { MainPage.shown(activity) is CompareProductsFragment && TITLE in MainPage.texts(activity) }
    }

    @Test
    fun theCharacteristicsButtonOpensTheFullDescriptionWithTheServersCharacteristicsByGroup() {
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.characteristics))
        Shop.runUntil("the full description") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.fullDescriptionFragment }
        // The stand-in's specifications of 100001: each group's title, then its names and values.
        Shop.runUntil("the characteristics") { MainPage.texts(activity).containsAll(listOf("Память", "Встроенная память", "128 ГБ", "Экран", "Диагональ экрана")) }
        val texts = MainPage.texts(activity)
        assertTrue(activity.getString(R.string.description) in texts)
        assertTrue(texts.indexOf("Память") < texts.indexOf("Оперативная память") && texts.indexOf("Оперативная память") < texts.indexOf("6 ГБ"))
    }

    @Test
    fun theInstructionsRowDownloadsTheServersPdfOfTheProductAndOpensItInAViewer() {
        val activity = openProductPage()
        MainPage.click(activity, activity.getString(R.string.product_instruction))
        // The stand-in's PDF, made from 100001 and its category's steps, kept in the app's files and handed to a viewer.
        Shop.runUntil("the PDF's viewer") { Shadows.shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val viewer = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("content://kz.lanvotia.mobile.fileprovider/files/pdf/100001_instruction.pdf", viewer.data.toString())
        val pdf = java.io.File(activity.filesDir, "pdf/100001_instruction.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "Apple iPhone 15 \\(sku 100001\\)" in pdf && "1. Charge the battery fully" in pdf)
    }

    @Test
    fun anInstructionsDownloadThatFailsGivesTheRowBackWithoutItsSpinner() {
        val activity = openProductPage()
        // The store can no longer be reached, so the PDF's request fails.
        server.close()
        MainPage.click(activity, activity.getString(R.string.product_instruction))
        val state = (MainPage.shown(activity) as ProductDetailsFragment).productDetailsViewModel.selectedGiftState
        assertEquals(download.PdfFiles.Progress(0), state.value)
        // The spinner's frames never end while it shows.
        Shop.runFramesUntil("the failed download's end", 10) { state.value !is download.PdfFiles.Loading }
        Shop.runFramesUntil("the row without its spinner") {
            MainPage.nodes(activity).none { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }
        }
        assertTrue(activity.getString(R.string.product_instruction) in MainPage.texts(activity))
    }

    @Test
    fun theReadFullDescriptionButtonOpensTheServersPageAboutTheProductInTheAppsWebView() {
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.read_full_desc))
        Shop.runUntil("the about page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.aboutProductWebViewFragment }
        // Once the session's headers are there, its web view loads the stand-in's page about 100001 (the
        // page's nodes laid out as a frame's draw would: the web view is made in the page's layout).
        Shop.runUntil("the web view") { MainPage.nodes(activity); webView(MainPage.shown(activity)!!.requireView()) != null }
        val url = Shadows.shadowOf(webView(MainPage.shown(activity)!!.requireView())).lastLoadedUrl
        assertEquals(server.url + "katalog/api/v1/products/100001/about", url)
        assertTrue(TITLE in URL(url).readText())
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun theReviewsButtonOpensTheProductsReviewsFromTheServer() {
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.reviews))
        Shop.runUntil("the reviews screen") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.feedbackFragment }
        // The stand-in's reviews of 100001, in the list, under the average of their stars.
        Shop.runUntil("the reviews") { MainPage.texts(activity).any { "Отличный телефон, камера супер" in it } }
        val screen = MainPage.shown(activity) as FeedbacksFragment
        assertEquals(View.GONE, screen.binding.clEmptyCommentsList.visibility)
        assertTrue(MainPage.texts(activity).any { "Хороший, но греется в играх" in it })
        // A review's photo (a square picture with a click and no text) opens in the reviews' gallery.
        MainPage.nodes(activity).first {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && it.children.isEmpty() &&
                it.size.width > 0 && it.size.width == it.size.height
        }.config[SemanticsActions.OnClick].action!!()
        Shop.runUntil("the review's gallery") { MainPage.shown(activity) is FeedbackGalleryFragment }
        Shop.runUntil("the gallery's thumbnails") { tabs(activity).isNotEmpty() }
    }

    @Test
    fun theReviewsScreensRatingShowsAgainOnComingBackFromAReviewsPhoto() {
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.reviews))
        Shop.runUntil("the reviews' rating") { (MainPage.shown(activity) as? FeedbacksFragment)?.binding?.ratingValue?.text?.toString() == "4.00" }
        Shop.runUntil("the reviews") { MainPage.texts(activity).any { "Отличный телефон, камера супер" in it } }
        MainPage.nodes(activity).first {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && it.children.isEmpty() &&
                it.size.width > 0 && it.size.width == it.size.height
        }.config[SemanticsActions.OnClick].action!!()
        Shop.runUntil("the review's gallery") { MainPage.shown(activity) is FeedbackGalleryFragment }
        MainPage.shop(activity)!!.navController.popBackStack()
        // The reviews screen's new view shows the average and the counts by star again.
        Shop.runUntil("the reviews again") { (MainPage.shown(activity) as? FeedbacksFragment)?.view != null && MainPage.texts(activity).any { "Отличный телефон, камера супер" in it } }
        val screen = MainPage.shown(activity) as FeedbacksFragment
        assertEquals("4.00", screen.binding.ratingValue.text.toString())
        assertEquals("2", screen.binding.fiveStarCount.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theRatingBlocksTitleOpensTheReviewsSheetListingTheServersReviewsUnderARatingThatReadsAgainstWhatLiesBehindIt() {
        val activity = openProductPage()
        // The page's rating block: the stand-in's average and count of 100001's reviews, the newest first.
        Shop.runUntil("the rating block") { MainPage.texts(activity).any { "Пользуюсь полгода, всё отлично" in it } }
        assertTrue("4.0" in MainPage.texts(activity))
        // Three of the four give four stars or more: the product's positive reviews rate.
        assertTrue(activity.getString(R.string.percent_users_recomend, "75.00") in MainPage.texts(activity))
        MainPage.click(activity, activity.getString(R.string.ratings_and_reviews))
        Shop.runUntil("the reviews sheet") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.feedbackBottomSheet }
        val sheet = MainPage.shop(activity)!!.childFragmentManager.fragments.filterIsInstance<FeedbackBottomSheetFragment>().single()
        Shop.runUntil("the reviews in the sheet") { sheetTexts(sheet.requireDialog().window!!.decorView).any { "Хороший, но греется в играх" in it } }
        assertEquals(View.GONE, sheet.binding.emptyCommentsLayout.visibility)
        assertEquals("4.00", sheet.binding.ratingValue.text.toString())
        // Two of the four reviews give five stars: the five-star bar stands at half.
        assertEquals("2", sheet.binding.fiveStarCount.text.toString())
        assertEquals(50, sheet.binding.fiveStarProgress.progress)
        assertTrue(sheetTexts(sheet.requireDialog().window!!.decorView).any { "Отличный телефон, камера супер" in it })
        var frames = 0
        Shop.runUntil("a second") { ++frames == 10 }
        val rating = sheet.binding.ratingValue
        val picture = Contrast.picture(activity.window, shopWindow(activity), sheet.requireDialog().window!!)
        val contrast = Contrast.behind(picture, Contrast.box(rating), Color(rating.currentTextColor))
        assertTrue("the rating's contrast with what lies behind it: $contrast", contrast >= 4.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theReviewsScreensChosenTabReadsAgainstItsBackground() {
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.reviews))
        Shop.runUntil("the reviews' tabs") { (MainPage.shown(activity) as? FeedbacksFragment)?.binding?.tabs?.getChildAt(0)?.isShown == true }
        val tab = (MainPage.shown(activity) as FeedbacksFragment).binding.tabs.getChildAt(0).findViewById<TextView>(R.id.tabTitle)!!
        val picture = Contrast.picture(activity.window, shopWindow(activity))
        val contrast = Contrast.behind(picture, Contrast.box(tab), Color(tab.currentTextColor))
        assertTrue("the chosen tab's contrast with its background: $contrast", contrast >= 4.5f)
    }

    @Test
    fun theReviewsScreensStarRowsNameTheirStars() {
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.reviews))
        Shop.runUntil("the reviews' counts by star") { (MainPage.shown(activity) as? FeedbacksFragment)?.binding?.fiveStarCount?.text?.isNotEmpty() == true }
        // beside each count's bar, the stars it counts
        val view = MainPage.shown(activity)!!.requireView()
        val captions = listOf(R.id.five_star_text, R.id.four_star_text, R.id.three_star_text, R.id.two_star_text, R.id.one_star_text)
        assertEquals(listOf("5", "4", "3", "2", "1"), captions.map { view.findViewById<TextView>(it)!!.text.toString() })
    }

    /** The shop's window (its tab host, a sheet over the hub). */
    private fun shopWindow(activity: Activity) = (MainPage.host(activity) as DialogFragment).requireDialog().window!!

    private fun sheetTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        else -> ((view as? ViewRootForTest)?.let { root -> semanticsTexts(root.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { sheetTexts(g.getChildAt(it)) } } ?: emptyList())
    }

    private fun semanticsTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticsTexts(it) }

    @Test
    fun aSignedInUserPutsTheProductOnTheWishListKeptByTheServer() {
        val token = signIn("7015551202")
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.to_favourites))
        Shop.runUntil("the product on the user's wish list") { favourites(token) == listOf("100001") }
    }

    @Test
    fun aSetChosenInThePromotionsSheetGoesWithTheProductIntoTheUsersCartOnTheServer() {
        val token = signIn("7015551207")
        val activity = openProductPage()
        chooseTheSet(activity)
        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart_short))
        Shop.runUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }
        // The user's cart on the stand-in: the product, holding the set with AirPods chosen.
        val c = URL(server.url + "cart/api/v2/carts?city_id=$ALMATY").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val answer = JSONObject(c.inputStream.bufferedReader().readText())
        assertEquals("100001", answer.getJSONArray("products").getJSONObject(0).getString("sku"))
        val promotion = answer.getJSONArray("promotions").getJSONObject(0)
        assertEquals("set-airpods", promotion.getString("promo_id"))
        assertEquals("100001", promotion.getString("reference_product_sku"))
        assertEquals("100010", promotion.getJSONArray("chosen_products").getJSONObject(0).getString("sku"))
    }

    @Test
    fun aChosenSetsDeleteTakesItOffThePageAndTheProductGoesIntoTheCartWithoutIt() {
        val token = signIn("7015551209")
        val activity = openProductPage()
        chooseTheSet(activity)
        // The chosen set's delete icon (a 20 dp picture without text, right of its title).
        val size = Math.round(20 * activity.resources.displayMetrics.density)
        val change = MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.change) } == true }
        MainPage.nodes(activity).first {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && it.size.width == size &&
                it.boundsInRoot.top < change.boundsInRoot.top && it.boundsInRoot.left > change.boundsInRoot.left
        }.config[SemanticsActions.OnClick].action!!()
        // The set is offered again ("from" its price), not chosen.
        Shop.runUntil("the set offered again") { MainPage.texts(activity).let { activity.getString(R.string.from_only) in it && activity.getString(R.string.change) !in it } }
        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart_short))
        Shop.runUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }
        val c = URL(server.url + "cart/api/v2/carts?city_id=$ALMATY").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val answer = JSONObject(c.inputStream.bufferedReader().readText())
        assertEquals("100001", answer.getJSONArray("products").getJSONObject(0).getString("sku"))
        assertEquals(0, answer.getJSONArray("promotions").length())
    }

    /** The stand-in's set for 100001 (AirPods Pro 2 with it, cheaper) chosen from its row through the set sheet. */
    private fun chooseTheSet(activity: Activity) {
        Shop.runUntil("the product's sets") { MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.set_cheaper), AIRPODS)) }
        MainPage.click(activity, AIRPODS)
        Shop.runUntil("the set's sheet with its products") { setSheet(activity)?.binding?.rvPromo?.childCount == 1 }
        val sheet = setSheet(activity)!!
        assertEquals(activity.getString(R.string.choose_set), sheet.binding.tvName.text.toString())
        val row = sheet.binding.rvPromo.getChildAt(0)
        assertTrue(AIRPODS in texts(row))
        row.performClick()
        sheet.binding.btnChoose.performClick()
        // The sheet closes; the page shows the chosen set with its "change".
        Shop.runUntil("the chosen set on the page") { setSheet(activity) == null && activity.getString(R.string.change) in MainPage.texts(activity) }
    }

    private fun setSheet(activity: Activity) =
        MainPage.shop(activity)?.childFragmentManager?.fragments?.filterIsInstance<ChoosePromotionBottomSheetFragment>()?.firstOrNull()

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The skus in the cart that the stand-in keeps for the holder of [token]. */
    private fun cart(token: String): List<String> {
        val c = URL(server.url + "cart/api/v2/carts?city_id=$ALMATY").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("products")
        return (0 until list.length()).map { list.getJSONObject(it).getString("sku") }
    }

    /** The skus on the wish list that the stand-in keeps for the holder of [token]. */
    private fun favourites(token: String): List<String> {
        val c = URL(server.url + "wishlist/api/v1/favorites?city_id=$ALMATY").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONArray(c.inputStream.bufferedReader().readText())
        return (0 until list.length()).map { list.getJSONObject(it).getString("sku") }
    }

    @Test
    fun theProductsPictureOpensItsGalleryWithAThumbnailForEachOfItsPictures() {
        val activity = openProductPage()
        Shop.runUntil("the carousel of the product's pictures") { carousel(activity) != null }
        MainPage.clickBelow(activity, TITLE)
        // The stand-in's two pictures of 100001, as the gallery's row of thumbnails (one tab each), the first chosen.
        Shop.runUntil("the gallery") { tabs(activity).isNotEmpty() }
        assertEquals(listOf(true, false), tabs(activity).map { it.config[SemanticsProperties.Selected] })
    }

    @Test
    fun thePageShowsHowManyOthersLookAtTheProductNow() {
        // Another shopper opened the product a moment ago.
        val other = URL(server.url + "katalog/api/v2/products/100001?city_id=$ALMATY").openConnection() as HttpURLConnection
        other.setRequestProperty("Authorization", "Bearer another-shoppers-token")
        other.inputStream.use { it.readBytes() }
        val activity = openProductPage()
        Shop.runUntil("the counter") { activity.getString(R.string.count_people, "1") in MainPage.texts(activity) }
        assertTrue(activity.getString(R.string.now_watching) in MainPage.texts(activity))
    }

    @Test
    fun thePageShowsTheProductsOldPriceAfterItsPrice() {
        val activity = openProductPage()
        // The stand-in's iPhone 15 in Almaty, under its share button: 489 990 ₸, down from 529 990 ₸.
        val share = activity.getString(R.string.share)
        Shop.runUntil("the price and the old price") { MainPage.texts(activity).let { it.subList(it.indexOf(share) + 1, it.size).take(2) } == listOf("489 990 ₸", "529 990 ₸") }
    }

    @Test
    fun anotherCityChosenWhileThePageIsOpenShowsThatCitysPrice() {
        val activity = openProductPage()
        // The stand-in's iPhone 15 costs 494 990 ₸ in Astana (489 990 ₸ in Almaty), under the page's share button.
        val share = activity.getString(R.string.share)
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ASTANA, "Астана") }
        Shop.runUntil("Astana's price") { MainPage.texts(activity).let { it.getOrNull(it.indexOf(share) + 1) } == "494 990 ₸" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun thePagesPriceReadsAgainstWhatLiesBehindIt() {
        val activity = openProductPage()
        val price = MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "489 990 ₸" } == true }
        val color = mutableListOf<TextLayoutResult>().also { price.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.color
        val root = MainPage.shop(activity)!!.requireView().rootView
        val picture = Contrast.picture(root)
        // what lies behind the text: the colour of most of its box's pixels
        val box = price.boundsInWindow
        val behind = (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { y -> picture.getPixel(x, y) } }
            .groupingBy { it }.eachCount().maxBy { it.value }.key
        val (light, dark) = listOf(color, Color(behind)).map { it.luminance() + 0.05f }.sortedDescending()
        assertTrue("the price's contrast with its background: ${light / dark}", light / dark >= 4.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theAddToCartButtonShowsItsWholeLabelInsideIt() {
        val activity = openProductPage()
        val label = activity.getString(R.string.add_to_cart_short)
        Shop.runUntil("the add-to-cart button") { label in MainPage.texts(activity) }
        // A design-system button: its empty Button, then its label laid over it.
        val text = MainPage.nodes(activity).last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        val siblings = text.parent!!.children
        val button = siblings[siblings.indexOfFirst { it.id == text.id } - 1]
        assertTrue(SemanticsActions.OnClick in button.config)
        val layout = mutableListOf<TextLayoutResult>().also { text.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        assertFalse("the label is cut", layout.isLineEllipsized(0))
        assertTrue("the label ${text.boundsInWindow} lies inside its button ${button.boundsInWindow}", button.boundsInWindow.intersect(text.boundsInWindow) == text.boundsInWindow)
    }

    @Test
    fun theShareButtonSharesTheProductsLink() {
        val activity = openProductPage()
        MainPage.tapButton(activity, activity.getString(R.string.share))
        val chooser = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("https://www.shop.example/p/100001", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun thePageShowsTheServersRecommendedProductsAndATappedOneOpensItsPage() {
        // What the stand-in recommends for 100001 in Almaty in the page's first category.
        val answer = JSONObject(URL(server.url + "katalog/api/v1/recommendations/45e5b3708d0176f5e632556c8865a783?item=100001&locations=$ALMATY").readText())
        val first = answer.getJSONArray("recommends").getJSONObject(0)
        val activity = openProductPage()
        Shop.runUntil("the recommended products") { first.getString("name") in MainPage.texts(activity) }
        assertTrue(activity.getString(R.string.recommend) in MainPage.texts(activity))
        MainPage.click(activity, first.getString("name"))
        Shop.runUntil("the recommended product's page") {
            MainPage.shop(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("sku") == first.getString("id")
        }
        assertEquals(R.id.productDetailsFragment, MainPage.shop(activity)!!.navController.currentDestination!!.id)
    }

    @Test
    fun aSignedInUsersTapOnARecommendedProductsCartButtonPutsItInTheUsersCartOnTheServer() {
        val answer = JSONObject(URL(server.url + "katalog/api/v1/recommendations/45e5b3708d0176f5e632556c8865a783?item=100001&locations=$ALMATY").readText())
        val recommended = answer.getJSONArray("recommends").let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("id") } }
        val token = signIn("7015551211")
        val activity = openProductPage()
        Shop.runUntil("the recommended products") { activity.getString(R.string.into_cart) in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.into_cart))
        // Its promotions asked, then the plain add: one of the recommended products, in the user's cart; the page's own product is not.
        Shop.runUntil("the recommended product in the user's cart") { cart(token).isNotEmpty() }
        assertTrue(cart(token).single() in recommended)
    }

    @Test
    fun aSignedOutUsersTapOnARecommendedProductsCartButtonOpensTheLoginSheetWhoseRightCodeSignsInAndPutsItInTheUsersCart() {
        val answer = JSONObject(URL(server.url + "katalog/api/v1/recommendations/45e5b3708d0176f5e632556c8865a783?item=100001&locations=$ALMATY").readText())
        val recommended = answer.getJSONArray("recommends").let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("id") } }
        val phone = "7015551213"
        server.post("user-profile/api/v1/profile/signup", JSONObject().put("phone", phone))
        val activity = openProductPage()
        Shop.runUntil("the recommended products") { activity.getString(R.string.into_cart) in MainPage.texts(activity) }
        val pageFields = fields(activity)
        MainPage.tapButton(activity, activity.getString(R.string.into_cart))
        Shop.runUntil("the login sheet") { activity.getString(R.string.welcome_auth) in MainPage.texts(activity) }
        // Nothing went into the guest's cart.
        val cart = onMain { graph().get(BasketRepository::class.java).loadCart() }
        assertTrue(cart.data?.cartProducts.isNullOrEmpty())
        type(activity, pageFields, phone)
        Shop.runUntil("the typed number") { MainPage.nodes(activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "+7 (701) 555-12-13" } }
        MainPage.tapButton(activity, activity.getString(R.string.get_sms))
        // from here the sheets' spinner and code timer draw frames without end
        Shop.runFramesUntil(what = "the code sent") { codesSentTo(phone).length() == 1 }
        val sheetFields = fields(activity)
        Shop.runFramesUntil(what = "the code sheet") { fields(activity).any { it !in sheetFields } }
        type(activity, sheetFields, codesSentTo(phone).getJSONObject(0).getString("code"))
        // Signed in, the recommended product goes into the user's cart at the stand-in.
        val session = graph().get(SessionManager::class.java)
        Shop.runFramesUntil(what = "the recommended product in the user's cart") {
            runBlocking { session.fetchAccessToken() }.let { it.isNotEmpty() && cart(it).isNotEmpty() }
        }
        assertTrue(cart(runBlocking { session.fetchAccessToken() }).single() in recommended)
    }

    private fun codesSentTo(phone: String) = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")

    private fun fields(activity: Activity) = MainPage.nodes(activity).filter { SemanticsActions.SetText in it.config }.map { it.id }

    /** Types [text] into the text field that a sheet opened since [before] (the fields then shown) shows. */
    private fun type(activity: Activity, before: List<Int>, text: String) =
        MainPage.nodes(activity).first { SemanticsActions.SetText in it.config && it.id !in before }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    @Test
    fun theDeliveryBlockShowsTheServersPickupAndFastDeliveryAndTheFastDeliveryRowOpensItsInfoSheet() {
        val activity = openProductPage()
        // The stand-in's availability of 100001 in Almaty: pickup today (the day as the page names it) from its two stores,
        // DHL's fast delivery in 1-2 days for 1 990 ₸.
        val today = Date.from(LocalDate.now(ZoneOffset.UTC).atTime(12, 0).toInstant(ZoneOffset.UTC))
        val day = runBlocking { today.toDayLabelModel().loadDayLabel(AndroidStringResources(activity)) }
        val pickup = day + " " + activity.resources.getQuantityString(R.plurals.from_stores, 2, 2)
        val fast = "1 - " + activity.resources.getQuantityString(R.plurals.fast_delivery_days, 2, 2) + ", 1 990 ₸"
        Shop.runUntil("the delivery block's rows") { MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.pickup_colon), pickup, fast)) }

        MainPage.click(activity, activity.getString(R.string.fast_delivery_dhl_without_icon) + ":")
        Shop.runUntil("the fast delivery's info sheet") { activity.getString(R.string.fast_delivery_with_icon) in MainPage.texts(activity) }
    }

    /** The product page's pager of pictures (a horizontal list scrolled to a page). */
    private fun carousel(activity: Activity): SemanticsNode? =
        MainPage.nodes(activity).firstOrNull { SemanticsActions.ScrollToIndex in it.config && SemanticsProperties.HorizontalScrollAxisRange in it.config }

    private fun tabs(activity: Activity): List<SemanticsNode> =
        MainPage.nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }

    /** The page of the product found by "iphone", from the app's start, for a returning user in Almaty. */
    private fun openProductPage(): Activity {
        // A returning user, who chose Almaty before.
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)

        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://search"))
        Shop.runUntil("the search field") { MainPage.nodes(activity).any { SemanticsActions.SetText in it.config } }
        MainPage.nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("iphone"))
        // Its card, with its price (the often searched products above name it too).
        Shop.runUntil("the product in the search") { MainPage.texts(activity).let { TITLE in it && it.any { t -> t.startsWith("489") } } }
        MainPage.click(activity, TITLE)

        Shop.runUntil("the product page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }
        Shop.runUntil("the product's title and the city's price") { MainPage.texts(activity).let { TITLE in it && it.any { t -> t.startsWith("489") } } }
        return activity
    }

    private fun graph(): Graph = App.instance!!.generatedComponent() as Graph

    /** Runs [block] on the main thread (the repositories post to it), turning the main looper until it is done. */
    private fun <T> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        Shop.runUntil("an answer") { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Signs [phone] in by its SMS code and gives the app's session the token (answered), as the sign-in screens do. */
    private fun signIn(phone: String): String {
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val token = JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken")
        val session = graph().get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
        return token
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val ASTANA = "5f5f1e3b4c8a49e692fe1a02"
        const val TITLE = "Смартфон Apple iPhone 15 128GB Black"
        const val AIRPODS = "Наушники Apple AirPods Pro 2 USB-C"
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-night-mdpi")
    fun inTheDarkPaletteThePagesTitleAndPriceReadAgainstWhatLiesBehindThem() {
        val activity = openProductPage()
        val root = MainPage.shop(activity)!!.requireView().rootView
        for (text in listOf(TITLE, "489 990 ₸")) {
            val contrast = Contrast.behind(root, MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true })
            assertTrue("$text reads at $contrast", contrast >= 4.5f)
        }
    }
}
