package kz.lanvotia.broker.ui.offers

import android.app.Activity
import androidx.activity.ComponentActivity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.broker.model.BrokerReject
import app.broker.model.BrokerRejectState
import app.broker.repository.BrokerLocalDataSource
import databinding.ItemBrokerGroupRejectBinding
import kz.lanvotia.broker.adapter.BrokerAdapter
import app.cart2.GetCartContentUseCase
import cartmanager.CartManager
import app.city.data.CityDataSource
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.get
import app.di4.parts.Shop
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import androidx.core.os.bundleOf
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Credit
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.screens.checkout.agree.CheckoutBrokerAgreementFragment
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.screens.mainnew.MainPage
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import result.ApiResult

/** The credit screens from the app's start: a client's application in progress, opened by its link. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrokerOffersFromStartTest {
    @get:Rule
    val server = StubServer()

    private var screen: ActivityController<Activity>? = null

    @After
    fun stop() {
        // the offers screen polls the banks every 15 s while it lives
        screen?.pause()?.stop()?.destroy()
    }

    private fun graph() = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph

    /** Runs [block] off the main thread while the main looper turns (the app's tasks report there). */
    private fun <T> await(what: String, block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        MainPage.runUntil(what) { job.isCompleted }
        return runBlocking { job.await() }
    }

    /** The application's reference (its basket's id), which its link carries. */
    private var application = ""

    /** A client's application in progress (a basket of two phones, the banks' agreement signed), opened by its link: the activity ([beforeTheLink] runs just before the link opens). */
    /** The client signed in with the store's SMS code, in Almaty: the access token. */
    private fun signIn(phone: String): String {
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val token = JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken")
        val session = graph().get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking {
            session.updateAccessToken(token)
            graph().get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        }
        return token
    }

    private fun applicationOpenedByItsLink(phone: String, beforeTheLink: () -> Unit = {}): Activity {
        val token = signIn(phone)
        // The client's basket of two phones at the till, the banks' agreement signed and verified there.
        val cid = JSONObject(server.post("_stub/broker/retail-basket", JSONObject().put("phone", phone).put("skus", JSONObject().put("100001", 2)))).getString("cid")
        application = cid
        val signing = JSONObject(server.post("api/v1/agreements/sign", JSONObject().put("specification_code", "banks_agreement_offline").put("agreements", JSONArray(listOf("halyk", "forte"))), token))
        server.post("api/v1/agreements/verify", JSONObject().put("sign_agreement_id", signing.getString("sign_agreement_id")), token)
        // The app keeps the application (its reference and its banks), as the offers screen keeps it.
        runBlocking {
            graph().get<BrokerLocalDataSource>().removeCartId(cid)
            graph().get<BrokerLocalDataSource>().saveBrokerLogos(listOf(BrokerLogo("", "Halyk Bank", "halyk"), BrokerLogo("", "ForteBank", "forte")))
        }

        beforeTheLink()
        screen = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://broker?referenceId=$cid")))
        return screen!!.get()
    }

    @Test
    fun anApplicationsLinkOpensTheBanksOffersForItsBasketAndAChosenOfferLeadsOn() {
        val activity = applicationOpenedByItsLink("7011234580")
        // The link opens the credit screens in the shop, straight on the application's offers: the banks that
        // approved its basket (by bank, with their offers), the Next button waiting for a choice.
        // each bank's monthly payments for the basket's 979 980
        // (the price format groups digits with a no-break space)
        val offers = listOf("Halyk Bank", "81\u00A0665 ₸", "163\u00A0330 ₸", "326\u00A0660 ₸", "ForteBank", "56\u00A0349 ₸", "97\u00A0181 ₸", "178\u00A0846 ₸")
        MainPage.runUntil("the banks' offers") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.navigation_broker &&
                MainPage.texts(activity).containsAll(offers)
        }
        // Halyk's 0 % installments first, by its priority
        val shown = MainPage.texts(activity)
        assertTrue(shown.indexOf("Halyk Bank") < shown.indexOf("ForteBank"))
        val next = MainPage.shop(activity)!!.requireView().rootView.findViewById<View>(R.id.nextButton)!!
        assertFalse(next.isShown)

        // the first bank's 12 months
        MainPage.click(activity, "12 mo")
        MainPage.runUntil("the chosen offer's next step") { next.isShown }
    }

    @Test
    fun theRefusingBanksRowBoundAgainKeepsOneDividerBetweenItsBanks() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val refused = listOf(BrokerReject("", "Halyk Bank", "Refused", false), BrokerReject("", "ForteBank", "Refused", false))
        val adapter = BrokerAdapter().apply { items = listOf(BrokerRejectState(reject = refused, empty = emptyList())) }
        val row = adapter.createViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }, adapter.getItemViewType(0))
        // bound, then bound again as a list update or a scroll back to it does
        repeat(2) { adapter.bindViewHolder(row, 0) }
        assertEquals(1, ItemBrokerGroupRejectBinding.bind(row.itemView).rejectRV.itemDecorationCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheBanksPriorityBadgesReadAgainstTheirFill() {
        val activity = applicationOpenedByItsLink("7011234587")
        val badges = listOf(R.string.broker_priority_popular_choice, R.string.broker_priority_lanvotia_choice).map(activity::getString)
        MainPage.runUntil("the banks' offers with their badges") { MainPage.texts(activity).containsAll(badges) }
        val root = MainPage.shop(activity)!!.requireView().rootView
        val contrasts = badges.map { badge ->
            Contrast.behind(root, MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == badge } == true })
        }
        assertTrue("the badges' contrast with their fill: $contrasts", contrasts.all { it >= 4.5f })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenAnOfferChosenByPeriodShowsItsNextButtonInTheWindow() {
        val activity = applicationOpenedByItsLink("7011234594")
        MainPage.runUntil("the banks' offers") { MainPage.texts(activity).containsAll(listOf("Halyk Bank", "ForteBank")) }
        val root = MainPage.shop(activity)!!.requireView().rootView
        root.findViewById<TabLayout>(R.id.group)!!.getTabAt(1)!!.select()
        MainPage.runUntil("the offers by period") { root.findViewById<View>(R.id.check)?.isShown == true }
        root.findViewById<View>(R.id.check)!!.performClick()
        val next = root.findViewById<View>(R.id.nextButton)!!
        MainPage.runUntil("the chosen offer's next step") { next.isShown }
        var frames = 0
        Shop.runFramesUntil("the page laid out") { ++frames > 10 }
        val top = IntArray(2).also(next::getLocationInWindow)[1]
        assertTrue("Next at $top, ${next.height} high, in a window ${root.height} high", next.height > 0 && top + next.height <= root.height)
    }

    @Test
    fun aChosenOffersNextButtonShowsItsLabel() {
        val activity = applicationOpenedByItsLink("7011234588")
        MainPage.runUntil("the banks' offers") { MainPage.texts(activity).contains("Halyk Bank") }
        val next = MainPage.shop(activity)!!.requireView().rootView.findViewById<android.widget.TextView>(R.id.nextButton)!!
        MainPage.click(activity, "12 mo")
        MainPage.runUntil("the chosen offer's next step") { next.isShown }
        assertEquals(activity.getString(R.string.button_continue), next.text.toString())
    }

    @Test
    fun byPeriodTheOffersStandUnderTheirMonthsEachMonthsBanksByMonthlyPayment() {
        val activity = applicationOpenedByItsLink("7011234581")
        MainPage.runUntil("the banks' offers") { MainPage.texts(activity).containsAll(listOf("Halyk Bank", "ForteBank")) }

        val root = MainPage.shop(activity)!!.requireView().rootView
        root.findViewById<TabLayout>(R.id.group)!!.getTabAt(1)!!.select()
        // 3 and 24 months: one bank each; 6 and 12 months: Halyk's installment, then Forte's dearer loan
        val periods = listOf(
            "3 months", "Halyk Bank", "326\u00A0660 ₸", "6 months", "Halyk Bank", "163\u00A0330 ₸", "ForteBank", "178\u00A0846 ₸",
            "12 months", "Halyk Bank", "81\u00A0665 ₸", "ForteBank", "97\u00A0181 ₸", "24 months", "ForteBank", "56\u00A0349 ₸",
        )
        MainPage.runUntil("the offers by period") { MainPage.texts(activity).filter { it in periods } == periods }
    }

    /** The client's cart at checkout (two phones, picked up, paid by credit), which the credit flow kept with the application when the offers first showed: its sum to pay. */
    private fun keepTheCart(): Int {
        val content = cartAtCheckout()
        runBlocking { graph().get<BrokerLocalDataSource>().run { saveCartContent(content); savePeriod(12); setCartCount(0) } }
        return content.getDiscountTotal()
    }

    /** The client's cart at checkout: two phones, picked up, paid by credit. */
    private fun cartAtCheckout(): CartContentEntity {
        val cart = graph().get<CartManager>()
        val cartId = await("the phones in the cart") {
            repeat(2) { cart.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product"))) }
            (cart.getCart(true) as ApiResult.Success).data.id
        }
        val content = await("the cart at checkout") {
            (GetCartContentUseCase(graph().get())(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data
        }.copy(
            shipping = ShippingEntity(type = ShippingEntity.Type.PICKUP.value, pickup = Pickup(name = "Mega Alma-Ata", guid = "sp-1")),
            receiver = Receiver(firstName = "Данияр", lastName = "Ахметов", phone = "7071234567"),
            payment = Payment(type = Payment.Type.CREDIT.value, credit = Credit(type = "INSTALLMENT")),
        )
        return content
    }

    /** The signed-in client's credit flow opened from the checkout with the cart at checkout, as NavigateToBroker opens it (online). */
    private fun creditFromTheCheckout(phone: String, uploadBankStatement: Boolean): Activity {
        signIn(phone)
        CartContentEntity.setCurrent(cartAtCheckout())
        screen = Start.launch()
        val activity = screen!!.get()
        MainPage.open(activity).findNavController().navigate(
            R.id.navigation_broker,
            bundleOf("IS_RETAIL" to false, "PREPAYMENT_PRICE" to 0, "UPLOAD_BANK_STATEMENT" to uploadBankStatement),
        )
        return activity
    }

    /** The codes the broker's service sent the client. */
    private fun sentCodes(phone: String) = JSONObject(URL(server.url + "_stub/broker/sms?phone=$phone").readText()).getJSONArray("messages")

    @Test
    fun aCreditAtCheckoutAskingForABankStatementFirstOffersTheBanksWhoseStatementsTheBrokerTakes() {
        val phone = "7011234585"
        val activity = creditFromTheCheckout(phone, uploadBankStatement = true)

        val banks = JSONArray(URL(server.url + "config-discovery/api/v1/statement-banks").readText())
        val titles = List(banks.length()) { banks.getJSONObject(it).getString("title") }
        MainPage.runUntil("the statement banks") { MainPage.texts(activity).containsAll(titles) }
        // the code waits for the statement
        assertEquals(0, sentCodes(phone).length())
        val chosen = { MainPage.nodes(activity).count { it.config.getOrNull(SemanticsProperties.Selected) == true } }
        assertEquals(0, chosen())
        MainPage.click(activity, titles.last())
        MainPage.runUntil("the bank chosen") { chosen() == 1 }
    }

    @Test
    fun aCreditAtCheckoutSendsTheClientACodeWhoseEntryMakesTheApplicationAndShowsItsOffers() {
        val phone = "7011234584"
        val activity = creditFromTheCheckout(phone, uploadBankStatement = false)

        // the banks' agreement is signed and its verification sends the client a code, which the SMS screen asks for
        val sent = { sentCodes(phone) }
        MainPage.runUntil("the code sent") { sent().length() > 0 }
        val input = { MainPage.shop(activity)!!.requireView().rootView.findViewById<PdsInputLayout>(R.id.otp_input) }
        MainPage.runUntil("the SMS screen") { input() != null }
        val code = sent().getJSONObject(0).getString("code")
        // a wrong code is refused: the field is cleared and shows the service's answer
        input()!!.editText.setText(if (code == "0000") "1111" else "0000")
        MainPage.runUntil("the wrong code refused") { input()!!.error != null }
        assertEquals("", input()!!.editText.text.toString())
        input()!!.editText.setText(code)

        // the code makes the application of the cart's goods, whose banks' offers show
        MainPage.runUntil("the application's offers") {
            MainPage.texts(activity).containsAll(listOf("Halyk Bank", "81\u00A0665 ₸", "ForteBank", "97\u00A0181 ₸"))
        }
    }

    @Test
    fun theSmsScreensBanksAgreementSheetShowsItsTextAgainWhenTheScreenIsRecreated() {
        val activity = creditFromTheCheckout("7011234572", uploadBankStatement = false)
        val description = { MainPage.shop(activity)!!.requireView().rootView.findViewById<View>(R.id.agree_description_textview) }
        MainPage.runUntil("the SMS screen") { description() != null }
        description()!!.performClick()
        fun fragments(m: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = m.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        fun sheetText(a: Activity) = fragments((a as androidx.fragment.app.FragmentActivity).supportFragmentManager)
            .firstOrNull { it is CheckoutBrokerAgreementFragment }?.view?.findViewById<android.widget.TextView>(R.id.agreement_text)?.text?.toString()
        MainPage.runUntil("the agreement sheet") { sheetText(activity) != null }
        val text = sheetText(activity)
        // the system recreates the screen with the sheet open (the phone turned): the sheet shows the same agreement
        screen!!.recreate()
        val again = screen!!.get()
        MainPage.runUntil("the agreement sheet again") { sheetText(again) != null }
        assertEquals(text, sheetText(again))
    }

    @Test
    fun theSmsScreensResendButtonShowsItsWaitWithoutAFormatsPlaceholder() {
        val phone = "7011234589"
        val activity = creditFromTheCheckout(phone, uploadBankStatement = false)
        val resend = { MainPage.shop(activity)!!.requireView().rootView.findViewById<android.widget.TextView>(R.id.resend_button) }
        MainPage.runUntil("the SMS screen's resend button") { resend()?.text?.isNotEmpty() == true }
        // its label (no format's placeholder in it), then the seconds left
        val text = resend()!!.text.toString()
        assertTrue(text, text.matches(Regex("[^%]+ \\d+")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheSmsScreensResendWaitReadsAgainstItsButton() {
        val activity = creditFromTheCheckout("7011234574", uploadBankStatement = false)
        val resend = { MainPage.shop(activity)!!.requireView().rootView.findViewById<android.widget.TextView>(R.id.resend_button) }
        MainPage.runUntil("the SMS screen's resend wait") { resend()?.text?.isNotEmpty() == true && !resend()!!.isEnabled }
        val picture = Contrast.picture(activity.window, (MainPage.host(activity) as DialogFragment).requireDialog().window!!)
        val contrast = Contrast.behind(picture, Contrast.box(resend()!!), Color(resend()!!.currentTextColor))
        assertTrue("'${resend()!!.text}' against its button: $contrast", contrast >= 4.5f)
    }

    @Test
    fun aCreditAtCheckoutsChosenInstallmentsSuccessPageShowsItsMonths() {
        val phone = "7011234586"
        val activity = creditFromTheCheckout(phone, uploadBankStatement = false)
        val input = { MainPage.shop(activity)!!.requireView().rootView.findViewById<PdsInputLayout>(R.id.otp_input) }
        MainPage.runUntil("the SMS screen") { input() != null && sentCodes(phone).length() > 0 }
        input()!!.editText.setText(sentCodes(phone).getJSONObject(0).getString("code"))
        MainPage.runUntil("the application's offers") { MainPage.texts(activity).contains("Halyk Bank") }

        // Halyk's 6-month installment (163 330 ₸ a month) for the cart's 979 980
        val next = MainPage.shop(activity)!!.requireView().rootView.findViewById<View>(R.id.nextButton)!!
        MainPage.click(activity, "6 mo")
        MainPage.runUntil("the chosen offer's next step") { next.isShown }
        next.performClick()
        val period = { MainPage.shop(activity)!!.requireView().rootView.findViewById<android.widget.TextView>(R.id.brokerPeriod)?.text?.toString() }
        MainPage.runUntil("the success page") { period() != null }
        assertEquals(activity.getString(R.string.installment_prefix) + " 979 980 ₸ тг. x 6 мес", period())
        // the shop's order carries the same 6 months
        val token = runBlocking { graph().get(SessionManager::class.java).fetchAccessToken() }
        val c = URL(server.url + "oms/api/v3/orders/history").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val order = JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("orders").getJSONObject(0)
        assertEquals(6, order.getJSONObject("payment").getJSONObject("credit").getInt("duration"))
    }

    @Test
    fun theSuccessPagesOrderHistoryButtonShowsItsLabel() {
        val activity = applicationOpenedByItsLink("7011234593") { keepTheCart() }
        MainPage.runUntil("the banks' offers") { MainPage.texts(activity).contains("Halyk Bank") }
        val root = MainPage.shop(activity)!!.requireView().rootView
        MainPage.click(activity, "12 mo")
        MainPage.runUntil("the chosen offer's next step") { root.findViewById<View>(R.id.nextButton)!!.isShown }
        root.findViewById<View>(R.id.nextButton)!!.performClick()
        val history = { MainPage.shop(activity)!!.requireView().rootView.findViewById<android.widget.TextView>(R.id.history) }
        MainPage.runUntil("the success page") { history()?.isShown == true }
        assertEquals(activity.getString(R.string.go_to_order_history), history()!!.text.toString())
    }

    @Test
    fun theSuccessPageShowsTheCartsPrepaymentAsItsTotal() {
        val activity = applicationOpenedByItsLink("7011234595") {
            val content = cartAtCheckout().apply { payment!!.prepayment = "150000" }
            runBlocking { graph().get<BrokerLocalDataSource>().run { saveCartContent(content); savePeriod(12); setCartCount(0) } }
        }
        MainPage.runUntil("the banks' offers") { MainPage.texts(activity).contains("Halyk Bank") }
        val root = MainPage.shop(activity)!!.requireView().rootView
        MainPage.click(activity, "12 mo")
        MainPage.runUntil("the chosen offer's next step") { root.findViewById<View>(R.id.nextButton)!!.isShown }
        root.findViewById<View>(R.id.nextButton)!!.performClick()
        val total = { MainPage.shop(activity)!!.requireView().rootView.findViewById<android.widget.TextView>(R.id.priceTotal) }
        MainPage.runUntil("the success page") { total()?.text?.isNotEmpty() == true }
        assertEquals("150 000 ₸", total()!!.text.toString())
    }

    @Test
    fun leavingTheOffersReportsTheClientsApprovedCreditWithItsBanksCartAndLink() {
        var sum = 0
        val activity = applicationOpenedByItsLink("7011234583") { sum = keepTheCart() }
        MainPage.runUntil("the banks' offers") { MainPage.texts(activity).containsAll(listOf("Halyk Bank", "ForteBank")) }
        // the screen's view model has the client's reference from the profile it loads as it starts
        fun fragments(m: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = m.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val offers = fragments((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager).first { it is BrokerOffersFragment }
        val model = androidx.lifecycle.ViewModelProvider(offers.viewModelStore, object : androidx.lifecycle.ViewModelProvider.Factory {})[BrokerOffersViewModel::class.java]
        MainPage.runUntil("the client's reference") { model.referenceId.isNotEmpty() }
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        // the store's events service gets the approval: the banks that approved, the kept cart's sum and skus,
        // the client's city and the credit link with the client's reference (the profile's tdid)
        val token = runBlocking { graph().get(SessionManager::class.java).fetchAccessToken() }
        val events = {
            val c = URL(server.url + "_stub/weldevio/events?event=ecom_loan_approved").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "Bearer $token")
            JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("events")
        }
        MainPage.runUntil("the approval reported") { events().length() > 0 }
        val event = events().getJSONObject(0)
        val banks = event.getJSONArray("category").let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }
        assertEquals(setOf("halyk", "forte"), banks)
        assertTrue(sum > 0)
        assertEquals(sum.toString() to "100001", event.getString("sum") to event.getJSONArray("sku").getString(0))
        assertEquals("5f5f1e3b4c8a49e692fe1a01", event.getString("city_id"))
        assertTrue(event.getString("link"), event.getString("link").endsWith("broker?referenceId=tdid-u7011234583"))
    }

    @Test
    fun theCartKeptWithTheApplicationBecomesItsCreditOrderWhoseSuccessPageListsItsLines() {
        val phone = "7011234582"
        val activity = applicationOpenedByItsLink(phone) { keepTheCart() }
        MainPage.runUntil("the banks' offers") { MainPage.texts(activity).contains("Halyk Bank") }
        val next = MainPage.shop(activity)!!.requireView().rootView.findViewById<View>(R.id.nextButton)!!
        MainPage.click(activity, "12 mo")
        MainPage.runUntil("the chosen offer's next step") { next.isShown }
        next.performClick()

        // Next places the kept cart's credit order; its success page lists the order's lines.
        val token = runBlocking { graph().get(SessionManager::class.java).fetchAccessToken() }
        val history = {
            val c = URL(server.url + "oms/api/v3/orders/history").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "Bearer $token")
            JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("orders")
        }
        val placed = activity.getString(R.string.order_formed, application)
        MainPage.runUntil("the success page with the order's lines") {
            MainPage.texts(activity).containsAll(listOf(placed, "Смартфон Apple iPhone 15 128GB Black", "x 2"))
        }
        val order = history().getJSONObject(0)
        val line = order.getJSONArray("products").getJSONObject(0)
        assertEquals("100001" to 2, line.getString("sku") to line.getInt("quantity"))
        assertEquals(12, order.getJSONObject("payment").getJSONObject("credit").getInt("duration"))

        // the order is the shop's under the number the page names (the application's reference, the credit's reference_id)
        assertEquals(application, order.getLong("id").toString())
        // the page's history button opens that order's details in the shop, which show its number and line
        MainPage.shop(activity)!!.requireView().rootView.findViewById<View>(R.id.history)!!.performClick()
        val shop = { MainPage.shop(activity)!!.navController }
        MainPage.runUntil("the order's details") {
            shop().currentDestination?.id == R.id.orderDetailFragment &&
                MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.order_is, application), "Смартфон Apple iPhone 15 128GB Black"))
        }
        assertEquals(application, shop().currentBackStackEntry!!.arguments!!.getString("orderId"))
    }
}
