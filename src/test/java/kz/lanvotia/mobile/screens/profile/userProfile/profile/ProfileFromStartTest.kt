package kz.lanvotia.mobile.screens.profile.userProfile.profile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import kz.lanvotia.mobile.screens.checkout.profile.payment.PaymentWebViewFragment
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.text.AnnotatedString
import app.di4.parts.Shop.runFramesUntil
import java.net.URL
import kotlinx.coroutines.runBlocking
import h00.PriceFormatter
import kz.lanvotia.auth.ui.unauthorized.UnauthorizedFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.mainnew.MainPage.composeTexts as texts
import kz.lanvotia.mobile.screens.mainnew.MainPage.host
import kz.lanvotia.mobile.screens.mainnew.MainPage.sheetNodes as nodes
import kz.lanvotia.mobile.screens.mainnew.MainPage.shop
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet
import kz.lanvotia.mobile.screens.profile.userProfile.FillUserDataFragment
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.syraren.apay_android.ui.pages.startview.StartProcessingActivity
import kz.syraren.apay_android.ui.pages.success.SuccessActivity
import kz.syraren.apay_android.ui.pages.home.HomeActivity
import org.json.JSONArray
import org.robolectric.Robolectric
import sdk.config.localized
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The shop's profile tab from the app's start, signed out: the sign-in screen asks for the phone
 * and has the stand-in send it a code; the code sheet opens and refuses a wrong code, and the right
 * code lands on the profile page (userProfileFragment, ProfileFragment) with the user's data, whose
 * name opens the profile's editing and whose bonus card shows the user's bonus balance and opens its detail.
 * The sign-in's password form signs in a user with a password; signed in on an earlier start, the tab opens the profile page.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return }
            node = node.parent
        }
        throw AssertionError("'$text' has no click")
    }

    /** Taps what lies under the text (a design-system button draws its label beside its clickable, not in it). */
    private fun tapOn(activity: Activity, text: String) {
        val label = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val center = label.boundsInRoot.center
        nodes(activity).filter { SemanticsActions.OnClick in it.config && center in it.boundsInRoot }
            .minBy { it.boundsInRoot.width * it.boundsInRoot.height }.config[SemanticsActions.OnClick].action!!()
    }

    /** Saves a card to the user's cards on the stand-in, as a paid binding on the payment page would. */
    private fun bindCard(phone: String, pan: String, expire: String) {
        val c = URL(server.url + "_stub/cards").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(JSONObject().put("phone", phone).put("masked_pan", pan).put("expire", expire).toString().toByteArray()) }
        c.inputStream.readBytes()
    }

    /** The shop sheet's texts: its views' (a recycler's rows) and its Compose nodes'. */
    private fun allTexts(activity: Activity): List<String> {
        fun views(view: View): List<String> = if (!view.isShown) emptyList() else
            listOfNotNull((view as? android.widget.TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return (host(activity)?.view?.rootView?.let { views(it) } ?: emptyList()) + texts(activity)
    }

    private fun sentTo(phone: String) =
        JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")

    private fun codesSentTo(phone: String) = sentTo(phone).length()

    private fun type(activity: Activity, text: String) =
        nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    /** From the app's start to the profile tab's sign-in screen. */
    private fun openSignIn(): Activity {
        val activity = Start.launch().get()
        MainPage.openSignIn(activity)
        val signIn = activity.getString(R.string.imenia_login)
        Start.runUntil(what = "the sign-in screen in the profile tab") {
            shop(activity)!!.navController.currentDestination?.id == R.id.unauthorizedFragment && signIn in texts(activity)
        }
        return activity
    }

    /** Types the phone, asks for a code and waits for the code sheet; answers the code sent. */
    private fun askCode(activity: Activity, phone: String): String {
        val signIn = activity.getString(R.string.imenia_login)
        val before = codesSentTo(phone)
        type(activity, phone)
        click(activity, signIn)
        runFramesUntil(what = "the code sent to $phone") { codesSentTo(phone) == before + 1 }

        val codeSentTo = activity.getString(R.string.otp_code_sent_to)
        runFramesUntil(what = "the code sheet") { codeSentTo in texts(activity) }
        return sentTo(phone).getJSONObject(before).getString("code")
    }

    @Test
    fun theSignedOutProfileTabSendsACodeToThePhoneAndItsSheetRefusesAWrongCode() {
        val phone = "7011239901"
        val activity = openSignIn()
        val code = askCode(activity, phone)
        type(activity, "%04d".format((code.toInt() + 1) % 10000))
        runFramesUntil(what = "the wrong code refused") { "wrong code" in texts(activity) }
        assertEquals(R.id.unauthorizedFragment, shop(activity)!!.navController.currentDestination?.id)
        val screen = shop(activity)!!.childFragmentManager.primaryNavigationFragment as UnauthorizedFragment
        assertFalse(runBlocking { screen.viewModel.sessionManager.checkSignedIn() })
    }

    @Test
    fun theRightCodeSignsInAndShowsTheProfilePageWithTheUsersPhone() {
        val phone = "7011239902"
        val activity = openSignIn()
        type(activity, askCode(activity, phone))
        runFramesUntil(what = "the profile page") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment
        }
        val screen = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        assertTrue(runBlocking { screen.sessionManager.checkSignedIn() })
        runFramesUntil(what = "the user's phone on the profile page") { "+7 701 123 99 02" in texts(activity) }
        assertTrue(activity.getString(R.string.logout_from_profile) in texts(activity))
        // A new user has no name: the name line asks for it.
        assertTrue(activity.getString(R.string.fname) in texts(activity))
        // A new user's shop bonuses: the stand-in's data/superapp_bonuses.json welcome balance (lanvotia).
        val balance = activity.getString(R.string.plus_amount_bonuses_without_plus, 5000)
        runFramesUntil(what = "the user's bonus balance on the profile page") { balance in texts(activity) }
    }

    @Test
    fun theBonusCardOpensTheBonusDetailWithTheStandInsBalanceAndLevel() {
        val activity = openSignIn()
        type(activity, askCode(activity, "7011239919"))
        val balance = activity.getString(R.string.plus_amount_bonuses_without_plus, 5000)
        runFramesUntil(what = "the bonus card") { balance in texts(activity) }
        click(activity, balance)
        // a new user: no completed orders, data/superapp_bonuses.json black_from left until BLACK
        val progress = "${kz.lanvotia.mobile.util.formatPrice(0, true)} / ${kz.lanvotia.mobile.util.formatPrice(500000, true)}"
        runFramesUntil(what = "the bonus detail") {
            shop(activity)!!.navController.currentDestination?.id == R.id.bonusDetailFragment && progress in texts(activity)
        }
        assertTrue(balance in texts(activity) && activity.getString(R.string.orange) in texts(activity))
    }

    @Test
    fun aStoreBonusProfileWithoutStatusShowsTheBonusCardsRefreshInsteadOfTheBalance() {
        // data/superapp_bonuses.json outside_programme: the store's bonus profile has no status
        val (activity, _) = signedInOnProfile("7011239932")
        val refresh = activity.getString(R.string.refresh)
        runFramesUntil(what = "the bonus card's refresh") { refresh in texts(activity) }
        assertFalse(activity.getString(R.string.plus_amount_bonuses_without_plus, 5000) in texts(activity))
    }

    @Test
    fun theProfilePagesNameOpensItsEditingAndTheSavedNameShowsOnThePage() {
        val phone = "7011239903"
        val activity = openSignIn()
        type(activity, askCode(activity, phone))
        val fillName = activity.getString(R.string.fname)
        runFramesUntil(what = "the profile page asking for the name") { fillName in texts(activity) }
        click(activity, fillName)
        runFramesUntil(what = "the profile's editing") {
            shop(activity)!!.navController.currentDestination?.id == R.id.editProfileFragment &&
                nodes(activity).count { SemanticsActions.SetText in it.config } >= 2
        }
        val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("Aigerim"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("Bekova"))
        tapOn(activity, activity.getString(R.string.save))
        runFramesUntil(what = "the changes saved") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFramesUntil(what = "the profile page with the saved name") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment && "Aigerim Bekova" in texts(activity)
        }
    }

    @Test
    fun loggingOutFromTheProfilePageSignsOutAndShowsTheSignIn() {
        val phone = "7011239904"
        val activity = openSignIn()
        type(activity, askCode(activity, phone))
        val logOut = activity.getString(R.string.logout_from_profile)
        runFramesUntil(what = "the profile page") { logOut in texts(activity) }
        click(activity, logOut)
        val yes = activity.getString(R.string.logout_yes)
        runFramesUntil(what = "the log out question") { yes in texts(activity) }
        tapOn(activity, yes)
        runFramesUntil(what = "the sign-in screen") {
            shop(activity)!!.navController.currentDestination?.id == R.id.unauthorizedFragment
        }
        val screen = shop(activity)!!.childFragmentManager.primaryNavigationFragment as UnauthorizedFragment
        assertFalse(runBlocking { screen.viewModel.sessionManager.checkSignedIn() })
    }

    @Test
    fun theProfilePagesCardsRowListsTheSavedCardsAndDeletesOne() {
        val phone = "7011239905"
        bindCard(phone, "440043******1111", "12/30")
        bindCard(phone, "516949******2222", "01/31")
        val activity = openSignIn()
        type(activity, askCode(activity, phone))
        val myCards = activity.getString(R.string.my_cards)
        runFramesUntil(what = "the profile page") { myCards in texts(activity) }
        click(activity, myCards)
        val first = activity.getString(R.string.saved_card_name) + " 440043******1111"
        val second = activity.getString(R.string.saved_card_name) + " 516949******2222"
        runFramesUntil(what = "the saved cards") {
            shop(activity)!!.navController.currentDestination?.id == R.id.cardsFragment &&
                first in texts(activity) && second in texts(activity)
        }
        nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.delete)) == true }[1]
            .config[SemanticsActions.OnClick].action!!()
        val yes = activity.getString(R.string.alert_yes)
        runFramesUntil(what = "the delete question") { yes in texts(activity) }
        tapOn(activity, yes)
        runFramesUntil(what = "the second card deleted") { second !in texts(activity) && first in texts(activity) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun myFeedbacksOfAUserWithoutFeedbacksSaysSo() {
        val (activity, _) = signedInOnProfile("7011239946")
        click(activity, activity.getString(R.string.my_feedbacks))
        val empty = { host(activity)!!.requireView().rootView.findViewById<android.widget.TextView>(R.id.empty_text) }
        runFramesUntil(what = "my feedbacks' empty state") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userFeedbacksFragment && empty()?.isShown == true
        }
        assertEquals(activity.getString(R.string.no_review), empty()!!.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProfilePagesFavouritesAndComparingTitlesLieInsideTheirCards() {
        val (activity, _) = signedInOnProfile("7011239953")
        val none = activity.resources.getQuantityString(R.plurals.number_of_products, 0, 0)
        runFramesUntil(what = "both cards' counts") { texts(activity).count { it == none } == 2 }
        for (title in listOf(R.string.favourites, R.string.comparing).map(activity::getString)) {
            var card = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
            val left = card.positionInWindow.x
            while (SemanticsActions.OnClick !in card.config) card = card.parent!!
            assertTrue("$title starts at $left, its card at ${card.boundsInWindow.left}", left >= card.boundsInWindow.left)
        }
    }

    @Test
    fun theProfilePagesAboutAppRowShowsTheAppsNameAndInstalledVersionAndItsBackReturnsToTheProfile() {
        val (activity, _) = signedInOnProfile("7011239954")
        click(activity, activity.getString(R.string.about_app))
        val name = activity.getString(R.string.application_name)
        // the manifest's versionName, the version HeadersInterceptor sends as Client-Version
        val version = activity.getString(R.string.version_number, "4.0.38")
        runFramesUntil(what = "the About app page") {
            shop(activity)!!.navController.currentDestination?.id == R.id.aboutAppFragment && name in texts(activity) && version in texts(activity)
        }
        // the page's one click, its bar's back arrow
        val page = shop(activity)!!.childFragmentManager.primaryNavigationFragment!!.requireView() as ComposeView
        all((page.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        val orders = activity.getString(R.string.order_history)
        runFramesUntil(what = "the profile page again") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment && orders in texts(activity) && version !in texts(activity)
        }
    }

    @Test
    fun theProfilePagesOrdersRowListsTheUsersOrdersWithTheirStatusLine() {
        val activity = openSignIn()
        type(activity, askCode(activity, "7011239907"))
        val orders = activity.getString(R.string.order_history)
        runFramesUntil(what = "the profile page") { orders in texts(activity) }
        // the signed-in user orders twice (as on the store's site) and cancels the first order
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val first = user.placeOrder("100001")
        val second = user.placeOrder("100001")
        user.cancel(first)
        click(activity, orders)
        val firstRow = activity.getString(R.string.order_is, first)
        val secondRow = activity.getString(R.string.order_is, second)
        runFramesUntil(what = "the user's orders") {
            shop(activity)!!.navController.currentDestination?.id == R.id.orderHistoryFragment &&
                firstRow in allTexts(activity) && secondRow in allTexts(activity)
        }
        val shown = allTexts(activity)
        // newest first, each with the status line its code names
        assertTrue(shown.indexOf(secondRow) < shown.indexOf(firstRow))
        val created = activity.getString(R.string.order_status_created)
        val cancelled = activity.getString(R.string.order_status_cancelled)
        assertTrue(shown.subList(shown.indexOf(secondRow), shown.indexOf(firstRow)).any { it.startsWith(created) })
        assertTrue(shown.drop(shown.indexOf(firstRow)).any { it.startsWith(cancelled) })
    }

    @Test
    fun anOrderTappedInTheOrderHistoryOpensItsDetailsWithItsNumberLinesAndTotal() {
        val activity = openSignIn()
        type(activity, askCode(activity, "7011239908"))
        val orders = activity.getString(R.string.order_history)
        runFramesUntil(what = "the profile page") { orders in texts(activity) }
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val token = runBlocking { profile.sessionManager.fetchAccessToken() }
        val user = StandInUser(server).signedInWith(token)
        // a gift card pays part of it
        server.call("POST", "cart/api/v2/carts/marketingUnits", JSONObject().put("code", "TDGIFT10000").put("type", "gift_card"), token)
        val id = user.placeOrder("100001")
        val number = openDetails(activity, id)

        val order = user.order(id)
        val line = order.getJSONArray("products").getJSONObject(0)
        // with a gift card, the sum left to pay
        val total = PriceFormatter.formatPrice(order.getJSONObject("calculation").getString("sum_to_pay"), true)
        runFramesUntil(what = "the order's details") {
            shop(activity)!!.navController.currentDestination?.id == R.id.orderDetailFragment &&
                number in allTexts(activity) && line.getString("title") in allTexts(activity) && total in allTexts(activity)
        }
        // the line's price before its discount, as its product's page shows it (struck through)
        val product = JSONObject(server.call("GET", "katalog/api/v2/products/100001?city_id=" + order.getString("city_id")))
        assertTrue(activity.getString(R.string.price_with_tenge, PriceFormatter.formatPrice(product.getString("old_price"), false)) in allTexts(activity))
        // and the gift card's share of it
        assertTrue(PriceFormatter.formatAmount(-10000, true) in allTexts(activity))
    }

    @Test
    fun anUnpaidCardOrdersPayOpensThePaymentSdkWhosePaidPaymentConfirmsTheOrder() {
        val activity = openSignIn()
        type(activity, askCode(activity, "7011239909"))
        val orders = activity.getString(R.string.order_history)
        runFramesUntil(what = "the profile page") { orders in texts(activity) }
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        // paid by card through the payment SDK, as the checkout sends it
        val card = JSONObject().put("sdk", true).put("amount", "0")
        val id = user.placeOrder("100001", JSONObject().put("type", "syraren_card_payment").put("card", card))
        openDetails(activity, id)

        val pay = activity.getString(R.string.button_pay)
        val button = { host(activity)!!.requireView().rootView.findViewById<android.widget.TextView>(R.id.button_repeat_order) }
        runFramesUntil(what = "the order's Pay button") {
            shop(activity)!!.navController.currentDestination?.id == R.id.orderDetailFragment &&
                button()?.isShown == true && button()!!.text.toString() == pay
        }
        button()!!.performClick()
        runFramesUntil(what = "the payment SDK's page") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == StartProcessingActivity::class.java.name
        }

        // a new card on the payment's pages; the test approves the payment at the stand-in
        val start = Robolectric.buildActivity(StartProcessingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        runFramesUntil(what = "the new card's page") { shadowOf(start).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        runFramesUntil(what = "the new card's form") { localized("Номер карты", "Карта нөмірі") in Screen.texts(page) }
        val payment = JSONArray(URL(server.url + "acquiring-api/sdk/_stub/payments?order_number=$id").readText()).getJSONObject(0)
        server.post("acquiring-api/sdk/_stub/payments/" + payment.getString("id"), JSONObject().put("paid", true))
        typeIn(page, localized("Номер карты", "Карта нөмірі"), "4111111111111111")
        typeIn(page, localized("ММ/ГГ", "АА/ЖЖ"), "12/30")
        typeIn(page, "CVV", "123")
        Screen.click(page, Screen.texts(page).first { it.startsWith(localized("Оплатить ", "Төлеу ")) && it.endsWith("₸") })
        runFramesUntil(what = "the payment's success page") {
            shadowOf(page).peekNextStartedActivity()?.component?.className == SuccessActivity::class.java.name
        }
        val success = Robolectric.buildActivity(SuccessActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        runFramesUntil(what = "the success page's button") { localized("Вернуться в магазин", "Дүкенге оралу") in Screen.texts(success) }
        // the paid payment confirms its order at the store
        assertEquals("order_confirmed", user.order(id).getString("status"))
        // back in the app by its result link: the order's details go on to the checkout's success page
        Screen.click(success, localized("Вернуться в магазин", "Дүкенге оралу"))
        val back = Start.launch(shadowOf(success).nextStartedActivity).get()
        runFramesUntil(what = "the order's success page") {
            shop(back)?.navController?.currentDestination?.id == R.id.successPageFragment && back.getString(R.string.order_is, id) in texts(back) &&
                back.getString(R.string.order_successfully_paid_with_card) in texts(back)
        }
    }

    @Test
    fun anUnpaidCardOrdersPayInTheHistoryOpensItsPaymentPageWhoseResultLinkShowsTheOrderNotPaid() {
        // paid by card on the provider's web page (not through the payment SDK)
        val (activity, id, url) = payInTheHistory("7011239910", "paybox_card_payment")
        val web = { (shop(activity)!!.childFragmentManager.primaryNavigationFragment as? PaymentWebViewFragment)?.view?.findViewById<WebView>(R.id.web_view) }
        runFramesUntil(what = "the order's payment page") { web()?.let { shadowOf(it).lastLoadedUrl } == url }
        // the payment page goes on to the store's result link: the app's own link opens the order's result
        val result = "https://www.shop.example/checkout?source=result&orderId=$id&status=failure"
        web()!!.webViewClient.onPageStarted(web(), result, null)
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(result, link.data.toString())
        val back = Start.launch(link).get()
        runFramesUntil(what = "the order's result page, not paid") {
            shop(back)?.navController?.currentDestination?.id == R.id.successPageFragment && back.getString(R.string.order_is, id) in texts(back) &&
                back.getString(R.string.not_paid) in texts(back)
        }
    }

    @Test
    fun anEpayOrdersPayInTheHistoryShowsTheReceiptErrorSheetWithItsPaymentLink() {
        // paid by card on ePay's page
        val (activity, _, url) = payInTheHistory("7011239930", "epay_card_payment")
        // the receipt error sheet: its red header, the payment's link and its close button, which takes it down
        val sheet = { shop(activity)!!.childFragmentManager.findFragmentByTag("popup") as? StatusBottomSheet }
        runFramesUntil(what = "the receipt error sheet") { sheet()?.dialog?.isShowing == true }
        val dialog = sheet()!!.requireDialog()
        val header = dialog.findViewById<android.widget.TextView>(R.id.header_tv)!!
        assertEquals(activity.getString(R.string.receipt_error_header), header.text.toString())
        assertEquals(activity.getColor(R.color.pds_red_100), header.currentTextColor)
        assertEquals(url, dialog.findViewById<android.widget.TextView>(R.id.message_tv)!!.text.toString())
        val close = dialog.findViewById<android.widget.TextView>(R.id.action_bt)!!
        assertEquals(activity.getString(R.string.button_close), close.text.toString())
        close.performClick()
        runFramesUntil(what = "the sheet taken down") { sheet() == null }
    }

    /** Types [text] into the SDK page's text field labelled [field]. */
    private fun typeIn(activity: Activity, field: String, text: String) {
        fun roots(v: View): List<SemanticsNode> = if (!v.isShown) emptyList() else
            listOfNotNull((v as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode) +
                ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun labelled(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == field } == true || n.children.any { labelled(it) }
        roots(activity.window.decorView).flatMap { all(it) }.last { SemanticsActions.SetText in it.config && labelled(it) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** From the profile page, opens the order history and taps order [id]'s details; its number as shown. */
    private fun openDetails(activity: Activity, id: String): String {
        click(activity, activity.getString(R.string.order_history))
        val number = activity.getString(R.string.order_is, id)
        runFramesUntil(what = "the order in the history") {
            shop(activity)!!.navController.currentDestination?.id == R.id.orderHistoryFragment && number in allTexts(activity)
        }
        // the row's details button
        var row: View = rowViews(host(activity)!!.requireView().rootView).first { (it as? android.widget.TextView)?.text?.toString() == number }
        while (row.findViewById<View>(R.id.go_to_order_detail) == null) row = row.parent as View
        row.findViewById<View>(R.id.go_to_order_detail)!!.performClick()
        return number
    }

    private fun rowViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rowViews(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aProductAddedToCompareOnItsPageShowsOnTheCompareScreenOpenedByTheProfilesComparingRow() {
        val (activity, _) = openCompare("7011239921")
        // its rating: the iPhone's 4.8 stars of the stand-in's data (the store rates out of 100)
        assertTrue("4.8" in MainPage.texts(activity))
    }

    @Test
    fun aHeartOnTheCompareScreenPutsTheProductOnTheWishListAndTheSnackbarsToListOpensFavourites() {
        val (activity, token) = openCompare("7011239923")
        val title = "Смартфон Apple iPhone 15 128GB Black"
        // the card's last control is its heart
        val card = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }.parent!!
        all(card).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        runFramesUntil(what = "the product on the stand-in's wish list") {
            server.call("GET", "wishlist/api/v1/favorites?city_id=5f5f1e3b4c8a49e692fe1a01", null, token).contains("\"100001\"")
        }
        val toList = activity.getString(R.string.to_list)
        runFramesUntil(what = "the snackbar's action") { rowViews(shop(activity)!!.requireView().rootView).any { it.isShown && (it as? android.widget.TextView)?.text == toList } }
        rowViews(shop(activity)!!.requireView().rootView).first { it.isShown && (it as? android.widget.TextView)?.text == toList }.performClick()
        runFramesUntil(what = "the favourites screen with the product") {
            shop(activity)!!.navController.currentDestination?.id == R.id.favouritesFragment && title in MainPage.texts(activity)
        }
    }

    /** Signs in with [phone], adds the iPhone to compare from its page and opens the compare screen by the profile's Comparing row. */
    private fun openCompare(phone: String): Pair<Activity, String> {
        val activity = openSignIn()
        type(activity, askCode(activity, phone))
        runFramesUntil(what = "the profile page") { shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment }
        val title = "Смартфон Apple iPhone 15 128GB Black"
        val tabs = shop(activity)!!.requireView().rootView.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavView)!!
        tabs.selectedItemId = R.id.mainFragment
        runFramesUntil(what = "the main page") { shop(activity)!!.navController.currentDestination?.id == R.id.mainFragment }
        MainPage.search(activity, "iphone")
        runFramesUntil(what = "the product in the search") { MainPage.texts(activity).let { title in it && it.any { t -> t.startsWith("489") } } }
        MainPage.click(activity, title)
        runFramesUntil(what = "the product page") { shop(activity)!!.navController.currentDestination?.id == R.id.productDetailsFragment && title in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.add_to_compare_list))
        runFramesUntil(what = "the product added to compare") { activity.getString(R.string.compare_list) in MainPage.texts(activity) }
        // the profile tab: the Comparing row counts the product and opens the compare screen
        tabs.selectedItemId = R.id.unauthorizedFragment
        val one = activity.resources.getQuantityString(R.plurals.number_of_products, 1, 1)
        runFramesUntil(what = "the profile page's Comparing row") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment && one in texts(activity)
        }
        val token = runBlocking { (shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment).sessionManager.fetchAccessToken() }
        click(activity, activity.getString(R.string.comparing))
        runFramesUntil(what = "the compare screen with the product") {
            shop(activity)!!.navController.currentDestination?.id == R.id.compareProductsFragment && title in MainPage.texts(activity)
        }
        return activity to token
    }

    @Test
    fun theProfilesBellOpensTheNotificationCentreWithTheUsersNoteFromTheStore() {
        val activity = openSignIn()
        type(activity, askCode(activity, "7011239922"))
        val bell = "Notification bell"
        runFramesUntil(what = "the profile page's bell") {
            nodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(bell) == true }
        }
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val token = runBlocking { profile.sessionManager.fetchAccessToken() }
        server.post("_stub/notifications", JSONObject().put("source", "lanvotia").put("title", "Скидки недели").put("body", "До -30%"), token)
        MainPage.click(activity, bell)
        runFramesUntil(what = "the note in the notification centre") {
            shop(activity)!!.navController.currentDestination?.id == R.id.notificationCenterFragment && allTexts(activity).any { it.startsWith("Скидки недели") }
        }
    }

    /**
     * From the start, PHONE signed in with an order of payment TYPE placed at the store, paid by card on the
     * provider's page, and its Pay tapped in the order history; answers the activity, the order's id and its payment link.
     */
    private fun payInTheHistory(phone: String, type: String): Triple<Activity, String, String> {
        val (activity, user) = signedInOnProfile(phone)
        val id = user.placeOrder("100001", JSONObject().put("type", type).put("card", JSONObject().put("sdk", false)))
        val url = user.order(id).getJSONObject("payment").getJSONArray("actions").getJSONObject(0).getString("url")
        click(activity, activity.getString(R.string.order_history))
        val pay = activity.getString(R.string.button_pay)
        runFramesUntil(what = "the order's Pay in the history") {
            shop(activity)!!.navController.currentDestination?.id == R.id.orderHistoryFragment && pay in texts(activity)
        }
        tapOn(activity, pay)
        return Triple(activity, id, url)
    }

    /** From the start, PHONE signed in by its SMS code on the profile page; answers the activity and the stand-in's user. */
    private fun signedInOnProfile(phone: String): Pair<Activity, StandInUser> {
        val activity = openSignIn()
        type(activity, askCode(activity, phone))
        runFramesUntil(what = "the profile page") { activity.getString(R.string.order_history) in texts(activity) }
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        return activity to StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
    }

    @Test
    fun aFastDeliveryOrderHandedToDeliveryShowsDhlsTrackingNumberAndLinkOnItsDetails() {
        val (activity, user) = signedInOnProfile("7011239924")
        // delivered by DHL: handed to delivery, the order has DHL's tracking number
        val id = user.placeOrder("100001", shipping = JSONObject().put("type", "FAST_DELIVERY"))
        server.post("_stub/orders/$id/status", JSONObject().put("status", "order_on_delivery"))
        val tracking = user.order(id).getJSONObject("shipping").getString("delivery_tracking_number")
        openDetails(activity, id)
        val link = activity.getString(R.string.fast_delivery_dhl_tracking_2)
        runFramesUntil(what = "the DHL tracking line") { allTexts(activity).any { tracking in it && link in it } }
    }

    @Test
    fun aDigitalProductsKeyOnItsOrdersDetailsIsCopiedToTheClipboard() {
        val (activity, user) = signedInOnProfile("7011239925")
        // a licence: the store issues the order's digital line its key
        val id = user.placeOrder("900001")
        val key = user.order(id).getJSONArray("products").getJSONObject(0).getJSONArray("esd_keys").getString(0)
        openDetails(activity, id)
        runFramesUntil(what = "the order's key") { key in allTexts(activity) }
        // the key's copy icon, the one click of its card
        val keys = host(activity)!!.requireView().rootView.findViewById<ComposeView>(R.id.cvEsdKeys)!!
        all((keys.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        runFramesUntil(what = "the key on the clipboard") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == key }
    }

    @Test
    fun theProfilePagesSupportRowOpensTheSupportPageWhoseCallOpensTheDialer() {
        val activity = openSignIn()
        type(activity, askCode(activity, "7011239906"))
        val support = activity.getString(R.string.support)
        runFramesUntil(what = "the profile page with the user's phone") { "+7 701 123 99 06" in texts(activity) && support in texts(activity) }
        click(activity, support)
        val hours = activity.getString(R.string.support_work_hours)
        runFramesUntil(what = "the support page") {
            shop(activity)!!.navController.currentDestination?.id == R.id.supportFragment && hours in texts(activity)
        }
        click(activity, activity.getString(R.string.call))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.call_center_number), dial.dataString)
    }

    @Test
    fun theOfflinePurchaseRowOfAUserWithoutANameAsksForTheNameAndEmailAndSavesThemToTheProfile() {
        val phone = "7011239910"
        val activity = openSignIn()
        type(activity, askCode(activity, phone))
        val support = activity.getString(R.string.support)
        runFramesUntil(what = "the profile page") { support in texts(activity) }
        // the user gets an IIN at the store (the offline purchase asks for one); the profile page opened again shows it
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val c = URL(server.url + "user-profile/api/v1/profile/me").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer " + runBlocking { profile.sessionManager.fetchAccessToken() })
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(JSONObject().put("iin", "900101300123").toString().toByteArray()) }
        c.inputStream.readBytes()
        shop(activity)!!.navController.navigate(android.net.Uri.parse("lanvotia://userProfileFragment"))
        val row = activity.getString(R.string.profile_offline_buy)
        runFramesUntil(what = "the profile page with the user's IIN") {
            (shop(activity)!!.childFragmentManager.primaryNavigationFragment as? ProfileFragment)?.takeIf { it !== profile }
                ?.profileViewModel?.userInfoState?.value?.userInfo?.iin == "900101300123" && profile.view == null && row in texts(activity)
        }
        var frames = 0
        runFramesUntil(what = "the page recomposed with the IIN") { ++frames > 5 }
        // the user's profile is not a full one: the row asks for the user's data first
        click(activity, row)
        runFramesUntil(what = "the user data form") {
            shop(activity)!!.navController.currentDestination?.id == R.id.fillUserDataFragment &&
                (shop(activity)!!.childFragmentManager.primaryNavigationFragment as? FillUserDataFragment)?.view != null
        }
        val form = (shop(activity)!!.childFragmentManager.primaryNavigationFragment as FillUserDataFragment).binding
        form.etName.setText("Aigerim")
        form.btnGetSms.performClick()
        assertEquals(activity.getString(R.string.enter_name), form.etName.error?.toString())
        // past the button's debounce
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        form.etName.setText("Aigerim Bekova")
        form.etEmail.setText("aigerim@example.kz")
        form.btnGetSms.performClick()
        runFramesUntil(what = "the profile page after the data saved") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment
        }
        assertEquals("full", JSONObject(URL(server.url + "user-profile/api/v1/profile/kind?phone=$phone").readText()).getString("type"))
    }

    /** The Compose nodes of the dialog shown last (a Compose Dialog is a window of its own). */
    private fun dialogNodes(): List<SemanticsNode> {
        fun roots(v: View): List<SemanticsNode> = if (!v.isShown) emptyList() else
            listOfNotNull((v as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode) +
                ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { roots(it) }.orEmpty().flatMap { all(it) }
    }

    /** Taps the dialog's clickable that holds or precedes [text] (a radio's label lies beside it). */
    private fun tapInDialog(text: String) {
        val ns = dialogNodes()
        val i = ns.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ns.subList(0, i + 1).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun theProfileTitlesHiddenEnvironmentDialogSetsTheEnvironmentTheHostsFollow() {
        val (activity, _) = signedInOnProfile("7011239941")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        assertEquals(kz.lanvotia.base.models.EnvironmentType.PRODUCTION, profile.sessionManager.getEnvironment())
        val title = activity.getString(R.string.profile)
        for (tap in 1..4) {
            if ("STAGE" in dialogNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }) break
            click(activity, title)
            var frames = 0
            runFramesUntil(what = "the tap handled") { ++frames > 3 }
        }
        runFramesUntil(what = "the environment dialog") { dialogNodes().any { SemanticsActions.SetText in it.config } }
        tapInDialog("STAGE")
        dialogNodes().filter { SemanticsActions.SetText in it.config }.forEachIndexed { i, field ->
            field.config[SemanticsActions.SetText].action!!(AnnotatedString(listOf("feature-x", "GTM-1")[i]))
        }
        var frames = 0
        runFramesUntil(what = "the choice recomposed") { ++frames > 3 }
        tapInDialog("Done")
        // The choice is stored before the activity's restart, whose Robolectric recreate fails here (windowFocusChanged).
        runCatching { runFramesUntil(what = "the restart", seconds = 5) { activity.isDestroyed } }
        val env = profile.sessionManager.getEnvironment()
        assertEquals(kz.lanvotia.base.models.EnvironmentType.STAGE, env)
        assertEquals("https://next-stage.store.example/", result.HostUtils.baseUrl(env))
        assertEquals("https://test.marketplace-dev.example/", result.HostUtils.getShopUrl(env))
        // the API hosts stay on the stand-in that the tests point them at
        assertEquals(server.url, result.HostUtils.apiHost(env))
    }

    @Test
    fun theCodeSheetsFieldTakesDigitsUpToItsFourAndNoMoreAndNoOtherCharacters() {
        val phone = "7011239942"
        val activity = openSignIn()
        val code = askCode(activity, phone)
        fun field() = nodes(activity).last { SemanticsActions.SetText in it.config }.config.getOrNull(SemanticsProperties.EditableText)?.text
        type(activity, code.take(2))
        runFramesUntil(what = "two digits in the code field") { field() == code.take(2) }
        type(activity, code.take(1) + "a")
        type(activity, code + "7")
        var frames = 0
        runFramesUntil(what = "the typing handled") { ++frames > 3 }
        assertEquals(code.take(2), field())
        assertEquals(R.id.unauthorizedFragment, shop(activity)!!.navController.currentDestination?.id)
        type(activity, code)
        runFramesUntil(what = "the profile page") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment
        }
    }

    @Test
    fun aUserWithAPasswordSignsInOnThePasswordFormWhichRefusesAShortPasswordAndTheStoreAWrongOne() {
        val phone = "7011239943"
        // a user of the store whose password was set through the store's recovery
        server.post("user-profile/api/v1/profile/signup", JSONObject().put("phone", phone))
        server.post("auth/api/v1/password/recovery/request", JSONObject().put("phone", phone))
        val code = sentTo(phone).getJSONObject(0).getString("code")
        server.post("auth/api/v1/password/recovery/token", JSONObject().put("phone", phone).put("token", code))
        server.post("auth/api/v1/password/recovery", JSONObject().put("phone", phone).put("token", code).put("password", "Secret123"))

        val activity = openSignIn()
        val form = (shop(activity)!!.childFragmentManager.primaryNavigationFragment as UnauthorizedFragment).binding
        assertFalse(form.etPassword.isShown)
        form.btnEnterPassword.performClick()
        runFramesUntil(what = "the password form") { form.etPassword.isShown && form.btnEnterPassword.text == activity.getString(R.string.login_with_sms) }
        type(activity, phone)
        val signIn = activity.getString(R.string.imenia_login)
        for ((password, refusal) in listOf("Secr12" to R.string.enter_password, "Secret124" to R.string.wrong_phone_password)) {
            form.etPassword.editText.setText(password)
            click(activity, signIn)
            runFramesUntil(what = "$password refused") { form.etPassword.error == activity.getString(refusal) }
        }
        form.etPassword.editText.setText("Secret123")
        click(activity, signIn)
        runFramesUntil(what = "the profile page with the user's phone") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment && "+7 701 123 99 43" in texts(activity)
        }
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        assertTrue(runBlocking { profile.sessionManager.checkSignedIn() })
    }

    @Test
    fun aUserSignedInOnAnEarlierStartOpensTheProfilePageFromTheProfileTab() {
        signedInOnProfile("7011239944").first.finish()
        val activity = Start.launch().get()
        MainPage.open(activity)
        host(activity)!!.requireView().findViewById<View>(R.id.unauthorizedFragment)!!.performClick()
        runFramesUntil(what = "the profile page with the user's phone") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment && "+7 701 123 99 44" in texts(activity)
        }
    }
}
