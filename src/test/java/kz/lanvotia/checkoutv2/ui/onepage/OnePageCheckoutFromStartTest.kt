package kz.lanvotia.checkoutv2.ui.onepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import java.io.File
import org.junit.Assert.assertTrue
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import kz.lanvotia.mobile.screens.profile.StandInUser
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout
import kz.lanvotia.broker.ui.main.BrokerMainFragment
import org.junit.Assert.assertFalse
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.parts.Shop
import app.di4.get
import cartmanager.CartManager
import kotlinx.coroutines.runBlocking
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.checkoutv2.ui.onepage.payment.paymentMethods
import kz.lanvotia.checkoutv2.ui.onepage.payment.onPaymentMethodSelected
import kz.lanvotia.checkoutv2.ui.onepage.payment.onPaymentOptionSelected
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.checkout.profile.epay.SelectEpayProviderDialogFragment
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.util.formatPrice
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import kz.syraren.apay_android.ui.pages.startview.StartProcessingActivity
import kz.lanvotia.base.api.SessionManager
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import result.ApiResult
import repository.CartIdHolder

/** The one-page checkout from the app's start: the cart tab's checkout button opens it, for a guest on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnePageCheckoutFromStartTest {
    @get:Rule
    val server = StubServer()

    /** The one-page checkout inside the checkout screens' host, once it shows. */
    private fun onePage(activity: Activity): OnePageCheckoutFragment? =
        (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments
            ?.firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<OnePageCheckoutFragment>().firstOrNull() }

    @Test
    fun theCartsCheckoutButtonOpensTheCheckoutPageWithTheCartsProductsAndTotal() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val graph = App.instance!!.generatedComponent() as Graph
        await("two of a product in a guest's cart") {
            val manager = graph.get<CartManager>()
            repeat(2) { manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product"))) }
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        MainPage.openCart(activity, "its total") { texts -> texts.any { it.endsWith("979 980 ₸") && it != "979 980 ₸" } }

        MainPage.tapButton(activity, activity.getString(R.string.making_an_order))

        MainPage.runUntil(what = "the one-page checkout") { onePage(activity)?.view != null }
        val count = activity.resources.getQuantityString(R.plurals.number_of_products, 2, 2)
        MainPage.runUntil(what = "the checkout's products summary (the count and the total), and a guest's footer asks for the phone's SMS code") {
            MainPage.texts(activity).containsAll(listOf(count, "979 980 ₸", activity.getString(R.string.get_sms)))
        }
    }

    /**
     * Signs PHONE in at the stand-in as NAME, with a second receiver Ерлан (RECEIVER_PHONE): the page's
     * receivers leave out the first saved one (it stands for the customer's own contact). Answers the
     * session's token and that receiver's id.
     */
    private fun signIn(phone: String, name: String, receiverPhone: String): Pair<String, String> {
        server.call("POST", "auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(server.call("GET", "_stub/auth/sms?phone=$phone", null)).getJSONArray("messages")
        val otp = JSONObject().put("phone", phone).put("otp", messages.getJSONObject(messages.length() - 1).getString("code"))
        val token = JSONArray(server.call("POST", "auth/api/v1/otp/verify", otp)).getJSONObject(0).getString("accessToken")
        server.call("PUT", "user-profile/api/v1/profile/me", JSONObject().put("firstname", name), token)
        server.call("POST", "api/v2/profile/receivers", JSONObject().put("firstname", name).put("phone", phone), token)
        val receiver = JSONObject(server.call("POST", "api/v2/profile/receivers", JSONObject().put("firstname", "Ерлан").put("phone", receiverPhone), token)).getString("id")
        return token to receiver
    }

    /** Puts a product into the signed-in session's cart and opens the one-page checkout from the cart tab's checkout button. */
    /** A signed-in customer's checkout with one saved address, which the address list's edit picks. */
    private fun editingASavedAddress(phone: String, receiverPhone: String, address: JSONObject): Triple<Activity, String, OnePageCheckoutFragment> {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val (token, _) = signIn(phone, "Жанар", receiverPhone)
        server.call("POST", "user-profile/api/v1/profile/addresses", address.put("city", "Алматы").put("street", "Абая").put("house", "10"), token)
        checkoutFromTheCart(activity, token)
        val page = onePage(activity)!!
        val delegate = page.onePageViewModel.deliveryDelegate
        MainPage.runUntil(what = "the customer's saved address") { delegate.addressOptions.value?.any { it.street == "Абая" } == true }
        delegate.editingAddress.value = delegate.addressOptions.value!!.first { it.street == "Абая" }
        return Triple(activity, token, page)
    }

    private fun checkoutFromTheCart(activity: Activity, token: String) {
        val graph = App.instance!!.generatedComponent() as Graph
        await("the session's token and a product in the cart") {
            graph.get<SessionManager>().updateAccessToken(token)
            val manager = graph.get<CartManager>()
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        MainPage.openCart(activity, "its total") { texts -> texts.any { it.endsWith("489 990 ₸") && it != "489 990 ₸" } }
        MainPage.tapButton(activity, activity.getString(R.string.making_an_order))
        MainPage.runUntil(what = "the one-page checkout") { onePage(activity)?.view != null }
    }

    /**
     * Signed in as [phone] with a receiver, the cart's one-page checkout open on pickup at the city's first store and the
     * receiver picked ([beforeCheckout] runs once signed in, with the token, before the checkout opens); gives the page's activity, the
     * user's token and the page's view model.
     */
    private fun pickupCheckout(phone: String, name: String, receiverPhone: String, beforeCheckout: (token: String) -> Unit = {}): Triple<Activity, String, OnePageCheckoutViewModel> {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val (token, receiver) = signIn(phone, name, receiverPhone)
        beforeCheckout(token)
        checkoutFromTheCart(activity, token)
        val model = onePage(activity)!!.onePageViewModel

        // pickup is the page's default; the delivery block (not on the page yet) would pick the store
        MainPage.runUntil(what = "the pickup stores") { model.deliveryDelegate.stores.isNotEmpty() }
        model.deliveryDelegate.selectPickupStore(model.deliveryDelegate.stores.first().id, model)
        // the receivers screen's answer (the delivery block's receiver row opens it)
        MainPage.runUntil(what = "the customer's receivers") { model.deliveryDelegate.receivers.any { it.id == receiver } }
        onePage(activity)!!.parentFragmentManager.setFragmentResult("SELECTED_RECEIVER_KEY", bundleOf("SELECTED_RECEIVER_ID" to receiver))
        // the receivers are loaded again and the answered one picked
        MainPage.runUntil(what = "the receiver picked") { model.deliveryDelegate.selectedReceiver.value?.id == receiver }
        return Triple(activity, token, model)
    }

    /** Chooses the payment block's [method] once the block offers it. */
    private fun choosePayment(model: OnePageCheckoutViewModel, method: String) {
        MainPage.runUntil(what = "$method among the payment block's methods") { model.paymentMethods.value?.any { it.code == method } == true }
        model.onPaymentMethodSelected(model.paymentMethods.value!!.first { it.code == method })
        MainPage.runUntil(what = "$method chosen") { model.paymentMethodState.value?.code == method }
    }

    /** Waits until none of the app's requests is left, as a user's tap comes after the page's loads. */
    private fun awaitRequestsAnswered() {
        val calls = (App.instance!!.generatedComponent() as Graph).get<OkHttpClient>().dispatcher
        var quiet = 0
        MainPage.runUntil(what = "the page's requests answered") { if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) ++quiet >= 5 else { quiet = 0; false } }
    }

    @Test
    fun aSignedInCustomersOrderButtonPlacesThePickupOrderPaidInCashOnTheStandIn() {
        val (activity, token, model) = pickupCheckout("7011230093", "Айгерим", "7011230094")
        choosePayment(model, "cash_payment")
        // The order is built from the shared cart (CartContentEntity.current), which each cart reload the page started sets
        // again when its answer comes (the cart tab behind the page collects them too, without a receiver): a user's tap
        // comes after them, so the tap waits until none of the app's requests is left
        awaitRequestsAnswered()
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))

        // the stand-in holds the placed order (the page then opens its details, PaymentNavigationObserver)
        fun placed() = JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders")
        // the success page's animation never ends: its frames are stepped
        Shop.runFramesUntil(what = "the order placed on the stand-in") { placed().length() > 0 }
        val orders = placed()
        assertEquals(1, orders.length())
        val order = orders.getJSONObject(0)
        assertEquals(listOf("cash_payment", "PICKUP"), listOf(order.getJSONObject("payment").getString("type"), order.getJSONObject("shipping").getString("type")))
        // with the receiver picked on the page
        assertEquals(listOf("Ерлан", "77011230094"), order.getJSONObject("receiver").let { listOf(it.getString("first_name"), it.getString("phone")) })
        // the placed order's details go on to its success page
        val id = order.get("id").toString()
        Shop.runFramesUntil(what = "the placed order's success page") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.successPageFragment &&
                MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.order_is, id), activity.getString(R.string.order_successfully_processed)))
        }
    }

    @Test
    fun thePromotionsBlocksCodeFieldShowsTheStoresRefusalAndAKnownCodeLowersTheTotalOfThePlacedOrder() {
        val (activity, token, model) = pickupCheckout("7011230111", "Жандос", "7011230112")
        choosePayment(model, "cash_payment")
        // the promotions block's promo code row, whose switch opens the code's field
        val promo = activity.getString(R.string.promo_or_cert)
        MainPage.runUntil(what = "the promotions block's promo code row") { promo in MainPage.texts(activity) }
        val before = MainPage.nodes(activity).filter { SemanticsActions.SetText in it.config }.map { it.id }
        // the switch that follows the row's title (the bonus row's comes before it)
        MainPage.nodes(activity).dropWhile { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == promo } != true }
            .first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        fun field() = MainPage.nodes(activity).firstOrNull { SemanticsActions.SetText in it.config && it.id !in before }
        MainPage.runUntil(what = "the promo code's field") { field() != null }
        val apply = activity.getString(R.string.apply)
        fun applied(code: String) {
            field()!!.config[SemanticsActions.SetText].action!!(AnnotatedString(code))
            MainPage.runUntil(what = "$code typed and its Apply enabled") {
                MainPage.nodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == code } &&
                    MainPage.nodes(activity).none { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == apply } == true && SemanticsProperties.Disabled in n.config }
            }
            MainPage.tapButton(activity, apply)
        }

        // an expired code: the field shows the store's refusal
        applied("OLDCODE")
        MainPage.runUntil(what = "the store's refusal under the field") { "promo code OLDCODE has expired" in MainPage.texts(activity) }

        // the stand-in's MINUS5000 takes 5 000 ₸ off the footer's total, and off the placed order's
        applied("MINUS5000")
        MainPage.runUntil(what = "the total less 5 000 ₸") { MainPage.texts(activity).any { it.endsWith("484 990 ₸") } }
        awaitRequestsAnswered()
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))
        fun placed() = JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders")
        Shop.runFramesUntil(what = "the order placed on the stand-in") { placed().length() > 0 }
        assertEquals("484990", placed().getJSONObject(0).getJSONObject("calculation").getString("grand_total"))
    }

    @Test
    fun aKaspiQrOrderIsPlacedOnTheStandInAndItsDetailsHandTheOrdersKaspiLinkOn() {
        val (activity, token, model) = pickupCheckout("7011230097", "Аружан", "7011230098")
        choosePayment(model, "kaspi_qr_payment")
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))

        fun placed() = JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders")
        MainPage.runUntil(what = "the order placed on the stand-in") { placed().length() > 0 }
        val payment = placed().getJSONObject(0).getJSONObject("payment")
        assertEquals("kaspi_qr_payment", payment.getString("type"))
        // the placed order's details (opened to pay) hand the Kaspi link the stand-in made for the order to the Kaspi app
        val link = payment.getJSONArray("actions").getJSONObject(0).getString("qr_token_url")
        Shop.runFramesUntil(what = "the order's details with its Kaspi link opened") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.orderDetailFragment &&
                shadowOf(activity).peekNextStartedActivity()?.let { it.action == Intent.ACTION_VIEW && it.data.toString() == link } == true
        }
    }

    @Test
    fun aSignedInCustomersSavedCardOrderIsPlacedOnTheStandInAndOpensThePaymentSdk() {
        val phone = "7011230095"
        lateinit var card: String
        val (activity, token, model) = pickupCheckout(phone, "Дана", "7011230096") {
            // a card the customer paid with before (saved on the payment page)
            card = JSONObject(server.call("POST", "_stub/cards", JSONObject().put("phone", phone).put("masked_pan", "440043******1111").put("expire", "12/30"))).getString("id")
        }

        // card payment, and under it the saved card
        fun cardMethod() = model.paymentMethods.value?.firstOrNull { it.code == "card_payment" }
        MainPage.runUntil(what = "card payment with the saved card") { cardMethod()?.cardsUI?.any { it.id == card } == true }
        model.onPaymentMethodSelected(cardMethod()!!)
        model.onPaymentOptionSelected(cardMethod()!!.cardsUI!!.first { it.id == card })
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))

        fun placed() = JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders")
        MainPage.runUntil(what = "the order placed on the stand-in") { placed().length() > 0 }
        val payment = placed().getJSONObject(0).getJSONObject("payment")
        assertEquals(listOf("syraren_card_payment", card), listOf(payment.getString("type"), payment.getJSONObject("card").getString("card_id")))
        // the placed order's page pays it at once: the payment SDK's page opens
        MainPage.runUntil(what = "the payment SDK's page") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == StartProcessingActivity::class.java.name
        }
    }

    @Test
    fun withoutASavedCardTheOrderButtonAsksForTheCardProviderWhichBecomesTheCartsPayment() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val phone = "7011230097"
        val (token, receiver) = signIn(phone, "Асель", "7011230098")
        checkoutFromTheCart(activity, token)
        val page = onePage(activity)!!
        val model = page.onePageViewModel
        MainPage.runUntil(what = "the pickup stores") { model.deliveryDelegate.stores.isNotEmpty() }
        model.deliveryDelegate.selectPickupStore(model.deliveryDelegate.stores.first().id, model)
        MainPage.runUntil(what = "the customer's receivers") { model.deliveryDelegate.receivers.any { it.id == receiver } }
        page.parentFragmentManager.setFragmentResult("SELECTED_RECEIVER_KEY", bundleOf("SELECTED_RECEIVER_ID" to receiver))
        // the receivers are loaded again and the answered one picked
        MainPage.runUntil(what = "the receiver picked") { model.deliveryDelegate.selectedReceiver.value?.id == receiver }
        MainPage.runUntil(what = "card payment") { model.paymentMethods.value?.any { it.code == "card_payment" } == true }
        model.onPaymentMethodSelected(model.paymentMethods.value!!.first { it.code == "card_payment" })
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))

        // the store's card providers to choose from; the second one chosen goes on the cart
        fun dialog() = page.parentFragmentManager.fragments.filterIsInstance<SelectEpayProviderDialogFragment>().firstOrNull()?.dialog
        MainPage.runUntil(what = "the card providers' dialog") { dialog()?.findViewById<RecyclerView>(R.id.epay_methods_recycler)?.childCount == 2 }
        val rows = dialog()!!.findViewById<RecyclerView>(R.id.epay_methods_recycler)!!
        assertEquals(listOf("Bank card", "ePay"), (0 until 2).map { rows.getChildAt(it).findViewById<TextView>(R.id.work_info_textview)!!.text.toString() })
        rows.getChildAt(1).performClick()
        dialog()!!.findViewById<View>(R.id.continue_button)!!.performClick()
        MainPage.runUntil(what = "ePay as the cart's payment") { CartContentEntity.current?.payment?.type == "epay_card_payment" }
        assertEquals(0, JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders").length())
    }

    @Test
    fun theCardProvidersDialogsContinueButtonShowsItsLabel() {
        val (activity, _, model) = pickupCheckout("7011237741", "Асель", "7011237742")
        choosePayment(model, "card_payment")
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))
        val page = onePage(activity)!!
        fun button() = page.parentFragmentManager.fragments.filterIsInstance<SelectEpayProviderDialogFragment>().firstOrNull()?.dialog?.findViewById<TextView>(R.id.continue_button)
        MainPage.runUntil(what = "the card providers' dialog") { button() != null }
        assertEquals(activity.getString(R.string.button_continue), button()!!.text.toString())
    }

    @Test
    fun theCardProviderTappedInTheDialogIsTheOneMarked() {
        val (activity, _, model) = pickupCheckout("7011237751", "Асель", "7011237752")
        choosePayment(model, "card_payment")
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))
        val page = onePage(activity)!!
        fun rows() = page.parentFragmentManager.fragments.filterIsInstance<SelectEpayProviderDialogFragment>().firstOrNull()?.dialog?.findViewById<RecyclerView>(R.id.epay_methods_recycler)
        fun mark(row: Int) = shadowOf(rows()!!.getChildAt(row).findViewById<android.widget.ImageView>(R.id.checkbox_imageview)!!.drawable).createdFromResId
        MainPage.runUntil(what = "the card providers' dialog") { rows()?.childCount == 2 }
        rows()!!.getChildAt(1).performClick()
        MainPage.runUntil(what = "the second provider marked") { mark(1) == R.drawable.checkbox_selected }
        assertEquals(R.drawable.checkbox_not_selected, mark(0))
    }

    /**
     * A signed-in customer (with a first and a last name) on the checkout with pickup: the partner banks'
     * credit tapped on the payment block, whose IIN field [iin] is typed into. Answers the page.
     */
    private fun loanChosenWithTheIin(activity: Activity, phone: String, iin: String): OnePageCheckoutFragment {
        val (token, receiver) = signIn(phone, "Мадина", phone.dropLast(1) + "9")
        server.call("PUT", "user-profile/api/v1/profile/me", JSONObject().put("lastname", "Серикова"), token)
        checkoutFromTheCart(activity, token)
        val page = onePage(activity)!!
        val model = page.onePageViewModel
        MainPage.runUntil(what = "the pickup stores") { model.deliveryDelegate.stores.isNotEmpty() }
        model.deliveryDelegate.selectPickupStore(model.deliveryDelegate.stores.first().id, model)
        MainPage.runUntil(what = "the customer's receivers") { model.deliveryDelegate.receivers.any { it.id == receiver } }
        page.parentFragmentManager.setFragmentResult("SELECTED_RECEIVER_KEY", bundleOf("SELECTED_RECEIVER_ID" to receiver))
        // the receivers are loaded again and the answered one picked
        MainPage.runUntil(what = "the receiver picked") { model.deliveryDelegate.selectedReceiver.value?.id == receiver }
        MainPage.runUntil(what = "the partner banks' credit") { "Credit from partner banks" in MainPage.texts(activity) }
        MainPage.click(activity, "Credit from partner banks")
        // its IIN field shows under it, the page's one text field (the customer's name is known: the IIN alone is asked)
        fun iinField() = MainPage.nodes(activity).singleOrNull { SemanticsActions.SetText in it.config }
        MainPage.runUntil(what = "the loan's IIN field") { iinField() != null }
        iinField()!!.config[SemanticsActions.SetText].action!!(AnnotatedString(iin))
        return page
    }

    @Test
    fun theLoanOrderWithTheIinShowsTheBankStatementSheetWhoseSkipOpensTheCreditFlowWhoseSmsCodeMakesTheApplicationWithItsOffers() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val model = loanChosenWithTheIin(activity, PHONE, "900101300126").onePageViewModel
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))

        // the order checked, the sheet asks for a bank statement; the partner banks that take the cart came with it
        Shop.runFramesUntil(what = "the bank statement sheet") {
            MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.bank_statement_attach), activity.getString(R.string.skip)))
        }
        Shop.runFramesUntil(what = "the cart's partner banks") { model.brokerAgreementWithLogo.value != null }
        assertEquals(listOf("halyk", "forte", "bcc"), model.brokerAgreementWithLogo.value!!.agreements)
        MainPage.tapButton(activity, activity.getString(R.string.skip))

        // the credit flow opens in the checkout for the cart's sum with the page's banks: their agreement signed on
        // the stand-in, whose verification sends the customer a code, which the flow's SMS screen asks for
        fun host() = (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        val sent = { JSONObject(server.call("GET", "_stub/broker/sms?phone=$PHONE", null)).getJSONArray("messages") }
        val input = { MainPage.shop(activity)!!.requireView().rootView.findViewById<PdsInputLayout>(R.id.otp_input) }
        Shop.runFramesUntil(what = "the SMS screen with the code sent") { input() != null && sent().length() > 0 }
        assertEquals(R.id.navigation_broker, host()!!.navController.currentDestination?.id)
        val arguments = (host()!!.childFragmentManager.primaryNavigationFragment as BrokerMainFragment).brokerArgumentsRepository
        assertEquals(489990 to false, arguments.sum to arguments.needUploadStatement)

        // the code sent makes the online credit application of the cart, whose banks' offers show
        input()!!.editText.setText(sent().getJSONObject(0).getString("code"))
        Shop.runFramesUntil(what = "the application's offers") {
            MainPage.texts(activity).containsAll(listOf("Halyk Bank", "163\u00A0330 ₸", "ForteBank", "89\u00A0423 ₸"))
        }

        // a chosen offer's Next places the cart's credit order, whose success page's history button opens its details in the shop
        val next = MainPage.shop(activity)!!.requireView().rootView.findViewById<View>(R.id.nextButton)!!
        MainPage.click(activity, "12 mo")
        Shop.runFramesUntil(what = "the chosen offer's next step") { next.isShown }
        next.performClick()
        val token = runBlocking { (App.instance!!.generatedComponent() as Graph).get<SessionManager>().fetchAccessToken() }
        fun placed() = JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders")
        Shop.runFramesUntil(what = "the credit order placed") { placed().length() > 0 }
        val number = placed().getJSONObject(0).getLong("id").toString()
        Shop.runFramesUntil(what = "the success page") { activity.getString(R.string.order_formed, number) in MainPage.texts(activity) }
        MainPage.shop(activity)!!.requireView().rootView.findViewById<View>(R.id.history)!!.performClick()
        Shop.runFramesUntil(what = "the order's details") {
            MainPage.shop(activity)!!.navController.currentDestination?.id == R.id.orderDetailFragment &&
                activity.getString(R.string.order_is, number) in MainPage.texts(activity)
        }
    }

    @Test
    fun theLoanOrdersAttachUploadsTheStatementPickedForTheChosenBankAndShowsItsSuccessPage() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        loanChosenWithTheIin(activity, "7011230104", "900101300126")
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))
        val attach = activity.getString(R.string.bank_statement_attach)
        Shop.runFramesUntil(what = "the bank statement sheet") { attach in MainPage.texts(activity) }
        MainPage.tapButton(activity, attach)

        // the credit flow offers the banks whose statements the broker takes: one chosen, Continue opens the upload screen
        val banks = JSONArray(server.call("GET", "config-discovery/api/v1/statement-banks", null))
        val bank = banks.getJSONObject(banks.length() - 1)
        Shop.runFramesUntil(what = "the statement banks") { bank.getString("title") in MainPage.texts(activity) }
        MainPage.click(activity, bank.getString("title"))
        MainPage.tapButton(activity, activity.getString(R.string.button_continue))
        Shop.runFramesUntil(what = "the upload screen") { "Загрузить выписку" in MainPage.texts(activity) }
        MainPage.click(activity, "Загрузить выписку")

        // the system file picker asked for a PDF answers with one; it reaches the stand-in and the success page shows the bank
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "application/pdf", picker.intent.action to picker.intent.type)
        val pdf = File(activity.cacheDir, "april.pdf").apply { writeText("%PDF-1.4 statement of April") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        Shop.runFramesUntil(what = "the success page") { bank.getString("bic") in MainPage.texts(activity) }
        val kept = JSONObject(server.call("GET", "_stub/broker/statements", null)).getJSONArray("statements")
        assertTrue(kept.getJSONObject(0).getString("name").endsWith("april.pdf"))

        // its "next to the bank offers" hands the statement on to the credit flow: the SMS screen with the code sent, whose code makes the application
        val sent = { JSONObject(server.call("GET", "_stub/broker/sms?phone=7011230104", null)).getJSONArray("messages") }
        assertEquals(0, sent().length())
        MainPage.tapButton(activity, activity.getString(R.string.next_to_bank_offers))
        val input = { MainPage.shop(activity)!!.requireView().rootView.findViewById<PdsInputLayout>(R.id.otp_input) }
        Shop.runFramesUntil(what = "the SMS screen with the code sent") { input() != null && sent().length() > 0 }
        input()!!.editText.setText(sent().getJSONObject(0).getString("code"))
        Shop.runFramesUntil(what = "the application's offers") { MainPage.texts(activity).containsAll(listOf("Halyk Bank", "ForteBank")) }
    }

    @Test
    fun backFromTheCreditFlowStaysOnTheCheckout() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        loanChosenWithTheIin(activity, "7011230105", "900101300126")
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))
        Shop.runFramesUntil(what = "the bank statement sheet") { activity.getString(R.string.skip) in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.skip))
        fun host() = (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        fun destination() = host()?.navController?.currentDestination?.id
        Shop.runFramesUntil(what = "the credit flow") { destination() == R.id.navigation_broker }

        // back on the checkout, it stays there: the tap's navigation to the credit flow is not made again
        host()!!.navController.popBackStack()
        Shop.runFramesUntil(what = "the checkout resumed") { destination() == R.id.onePageCheckout && onePage(activity)?.isResumed == true }
        var frames = 0
        Shop.runFramesUntil(what = "a second of frames") { ++frames >= 60 }
        assertEquals(R.id.onePageCheckout, destination())
    }

    @Test
    fun aMistypedIinKeepsTheLoanOrderOnThePaymentBlock() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        // the IIN's check digit is wrong (…126 is right)
        val model = loanChosenWithTheIin(activity, "7011230103", "900101300127").onePageViewModel
        val scrolls = mutableListOf<CheckoutScrollParts>()
        model.viewModelScope.launch { model._scrollEvents.collect { scrolls += it } }
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))

        // the order check stops at the customer's data: the page goes to the payment block, no order is checked
        MainPage.runUntil(what = "the page sent to the payment block") { CheckoutScrollParts.PAYMENT_METHODS in scrolls }
        assertEquals(null, model.deliveryDelegate.validationEvents.value)
        assertFalse(activity.getString(R.string.bank_statement_attach) in MainPage.texts(activity))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theFootersTotalShowsOnOneLineBesideCheckout() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        checkoutFromTheCart(activity, signIn("7011237731", "Айгерим", "7011237732").first)
        // The footer's total (the summary above writes it with plain spaces), beside Checkout: Compose lays the footer out
        // in the window's draw, which Robolectric never does, so the window is drawn as on screen.
        val total = 489990.formatPrice(true)
        val checkout = activity.getString(R.string.сheckout)
        val window = MainPage.shop(activity)!!.requireView().rootView
        MainPage.runUntil(what = "the footer's total beside Checkout") {
            window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
            MainPage.texts(activity).containsAll(listOf(total, checkout))
        }
        val bounds = MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == total } == true }.boundsInWindow
        assertTrue("the footer's total $bounds lies on one line", bounds.width > bounds.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theFootersCheckoutKeepsItsWidthWhileTheOrderIsPlaced() {
        val (activity, _, model) = pickupCheckout("7011237743", "Айгерим", "7011237744")
        choosePayment(model, "cash_payment")
        awaitRequestsAnswered()
        val checkout = activity.getString(R.string.сheckout)
        val window = MainPage.shop(activity)!!.requireView().rootView
        // The width of the button that shows Checkout or its progress (the window drawn, where Compose lays the footer out).
        fun button(): Float? {
            window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
            val nodes = MainPage.nodes(activity)
            val label = nodes.lastOrNull { n -> checkout in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            return label?.let { l -> nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(l.boundsInWindow.center) }.minOfOrNull { it.boundsInWindow.width } }
        }
        val enabled = button()!!
        MainPage.tapButton(activity, checkout)
        var loading = 0f
        Shop.runFramesUntil("the order being placed") {
            MainPage.nodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(checkout) == true } && button()!!.also { loading = it } > 0f
        }
        assertEquals(enabled, loading, 1f)
    }

    @Test
    fun theDeleteSheetOfASavedAddressDeletesItAtTheStandIn() {
        val (activity, token, page) = editingASavedAddress("7011237701", "7011237702", JSONObject())
        // the address's delete opens the delete sheet (DeleteAddressSheetContent)
        page.deleteAddressAction(PdsModalBottomSheetState(), PdsModalBottomSheetState())
        MainPage.runUntil(what = "the delete sheet") { MainPage.texts(activity).contains(activity.getString(R.string.delete_address_text)) }
        MainPage.tapButton(activity, activity.getString(R.string.delete))
        MainPage.runUntil(what = "the address deleted at the stand-in") {
            JSONObject(server.call("GET", "user-profile/api/v1/profile/addresses", null, token)).getJSONArray("addresses").length() == 0
        }
    }

    @Test
    fun aCardOrderLeftUnpaidShowsTheShopsBubbleWithItsTimeToPayWhoseTapOpensThatOrder() {
        val phone = "7011230107"
        lateinit var card: String
        val (activity, token, model) = pickupCheckout(phone, "Сауле", "7011230108") { token ->
            card = JSONObject(server.call("POST", "_stub/cards", JSONObject().put("phone", phone).put("masked_pan", "440043******1111").put("expire", "12/30"))).getString("id")
            // an earlier card order, cancelled: still in its time to pay, but no longer in the created state the bubble asks for
            StandInUser(server).signedInWith(token).let { it.cancel(it.placeOrder("100001", JSONObject().put("type", "syraren_card_payment").put("card", JSONObject().put("card_id", card)))) }
        }
        fun cardMethod() = model.paymentMethods.value?.firstOrNull { it.code == "card_payment" }
        MainPage.runUntil(what = "card payment with the saved card") { cardMethod()?.cardsUI?.any { it.id == card } == true }
        model.onPaymentMethodSelected(cardMethod()!!)
        model.onPaymentOptionSelected(cardMethod()!!.cardsUI!!.first { it.id == card })
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))
        MainPage.runUntil(what = "the payment SDK's page") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == StartProcessingActivity::class.java.name
        }
        val id = JSONObject(server.call("GET", "oms/api/v3/orders/history?status=order_created", null, token)).getJSONArray("orders").getJSONObject(0).get("id").toString()

        // left unpaid, back on the shop's main tab: its bubble counts down the order's 15 minutes to pay
        MainPage.shop(activity)!!.requireView().rootView.findViewById<BottomNavigationView>(R.id.bottomNavView)!!.selectedItemId = R.id.mainFragment
        val bubble = MainPage.host(activity)!!.requireView().findViewById<View>(R.id.move)!!
        MainPage.runUntil(what = "the bubble with the time to pay") { bubble.isShown && MainPage.texts(activity).any { it.matches(Regex("1[0-4]:[0-5][0-9]")) } }
        // its one order (the cancelled one left out) is the one its tap opens
        val t = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * it, it, 10f, 10f, 0)) }
        MainPage.runUntil(what = "the order's details") {
            MainPage.shop(activity)!!.navController.currentBackStackEntry?.let { it.destination.id == R.id.orderDetailFragment && it.arguments?.getString("orderId") == id } == true
        }
    }

    @Test
    fun theEditSheetOfASavedAddressSavesItsNewFlatAtTheStandIn() {
        val (activity, token, page) = editingASavedAddress("7011237711", "7011237712", JSONObject().put("apartment", "3").put("floor", "2"))
        val delegate = page.onePageViewModel.deliveryDelegate
        // the address's edit sheet (EditAddressSheetContent) opens on the address's form
        page.editAddress(PdsModalBottomSheetState())
        fun flat() = MainPage.nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "3" }
        MainPage.runUntil(what = "the form's flat") { flat() != null }
        flat()!!.config[SemanticsActions.SetText].action!!(AnnotatedString("15"))
        MainPage.runUntil(what = "the typed flat") { delegate.editingAddress.value?.flat == "15" }
        MainPage.tapButton(activity, activity.getString(R.string.otp_confirm))
        MainPage.runUntil(what = "the new flat at the stand-in") {
            JSONObject(server.call("GET", "user-profile/api/v1/profile/addresses", null, token)).getJSONArray("addresses").getJSONObject(0).optString("apartment") == "15"
        }
    }

    @Test
    fun theDeliveryBlocksCityOpensTheCitySheetWhoseCityIsThePagesWithThatCitysPickupStores() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val (token, _) = signIn("7011237721", "Жанар", "7011237722")
        checkoutFromTheCart(activity, token)
        val delegate = onePage(activity)!!.onePageViewModel.deliveryDelegate
        MainPage.runUntil(what = "Almaty's pickup stores") { delegate.stores.map { it.name } == listOf("Магазин ТРЦ Mega Alma-Ata", "Магазин на Абая") }

        // the delivery block's city opens the city sheet, where Астана is chosen
        MainPage.click(activity, activity.getString(R.string.city_value, "Алматы"))
        // once the sheet has come up (its cities are laid out below the screen until it opens) and settled
        MainPage.runUntil(what = "the city sheet") {
            MainPage.nodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Астана" } == true && n.boundsInRoot.top < activity.window.decorView.height }
        }
        var frames = 0
        MainPage.runUntil(what = "a second") { ++frames == 10 }
        MainPage.click(activity, "Астана")
        // the page is in Астана, its pickup stores those the stand-in's delivery options give for Астана, and the sheet is gone
        MainPage.runUntil(what = "the page in Астана with its store") {
            activity.getString(R.string.city_value, "Астана") in MainPage.texts(activity) && delegate.stores.map { it.name } == listOf("Магазин ТРЦ Keruen") &&
                activity.getString(R.string.choose_city) !in MainPage.texts(activity)
        }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val PHONE = "7011230101"
    }
}
