package kz.lanvotia.broker.ui.offers

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.broker.model.BankOfferGroup
import app.broker.model.BrokerRejectState
import app.city.data.CityDataSource
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.PartGraphs
import app.di4.get
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.broker.ui.broker.BrokerViewModel
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import torlevan.BrokerArgumentsRepository
import app.cart2.GetCartContentUseCase
import cartmanager.CartManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Credit
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import offeritems.SelectedOffer
import params.AddProductParams
import result.ApiResult

/** The credit offers' view model, made by the app's graph: the partner banks' answers for a till's basket whose agreement the client signed. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrokerOffersViewModelTest {
    @get:Rule
    val server = StubServer()
    private var offers: BrokerOffersViewModel? = null

    @After
    fun stop() {
        // its polls go on every 15 s while the screen lives
        offers?.viewModelScope?.cancel()
    }

    private fun graph() = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph

    /** The app started, the client signed in with a till's basket of [skus] and signed the banks' agreement on the credit screen; that screen's model and the basket's id. */
    private fun signedTillsBasket(phone: String, skus: JSONObject, prePayment: Int = 0): Pair<BrokerViewModel, String> {
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val token = JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken")
        Start.launch().get()
        val session = graph().get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking {
            session.updateAccessToken(token)
            graph().get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        }
        val cid = JSONObject(server.post("_stub/broker/retail-basket", JSONObject().put("phone", phone).put("skus", skus).put("pre_payment", prePayment))).getString("cid")
        val broker = PartGraphs.viewModels.getValue(BrokerViewModel::class.java)(graph(), SavedStateHandle()) as BrokerViewModel
        broker.viewModelScope.launch { broker.stateFlow.collect {} }
        broker.setArgumentsAndLoad(BrokerArgumentsRepository(isRetail = true))
        val partners = { (URL(server.url + "api/v1/broker-order-service/payment-order/get-payment-partners?cid=$cid").openConnection() as HttpURLConnection).responseCode }
        Start.runUntil(what = "the signed agreement") { broker.brokerLogos.isNotEmpty() && partners() == 200 }
        return broker to cid
    }

    private fun offersModel(broker: BrokerViewModel): BrokerOffersViewModel {
        val model = PartGraphs.viewModels.getValue(BrokerOffersViewModel::class.java)(graph(), SavedStateHandle()) as BrokerOffersViewModel
        offers = model
        model.isOffline = true
        model.brokerLogos = broker.brokerLogos
        return model
    }

    @Test
    fun theBanksThatApprovedShowTheirOffersByBankAndMonthlyPayment() {
        val (broker, cid) = signedTillsBasket("7011234570", JSONObject().put("100001", 2))
        val model = offersModel(broker)
        model.fetchOffers(cid)
        Start.runUntil(what = "the banks' offers") { model.offersLiveDataView.value != null }

        val shown = model.offersLiveDataView.value!!
        val groups = shown.filterIsInstance<BankOfferGroup>()
        assertEquals(broker.brokerLogos.map { it.title }, groups.map { it.bank })
        assertEquals(listOf(listOf(12, 6, 3), listOf(24, 12, 6)), groups.map { g -> g.offers.map { it.stepValue } })
        assertTrue(groups.all { g -> g.offers.zipWithNext().all { (a, b) -> a.minValue <= b.minValue } })
        // the bank that refused is not among them; more answers may still come
        assertEquals(true, model.hasMoreView.value)
    }

    @Test
    fun whenEveryBankRefusesAOneProductBasketTheLastPollOffersTheAlternativePayment() {
        // one phone (489 990) with 479 990 paid at the till: 10 000 to lend, below every bank's minimum
        val (broker, cid) = signedTillsBasket("7011234571", JSONObject().put("100001", 1), prePayment = 479990)
        val model = offersModel(broker)
        model.fetchOffers(cid)
        Start.runUntil(what = "the banks' answers") { model.offersLiveDataView.value != null }

        // while the banks may still answer: their refusals, no offers, no alternative yet
        val refused = model.offersLiveDataView.value!!.filterIsInstance<BrokerRejectState>().single()
        assertEquals(listOf("halyk", "forte", "bcc").map { code -> broker.brokerLogos.single { it.code == code }.title }.toSet(), refused.reject.map { it.bank }.toSet())
        assertTrue(model.offersLiveDataView.value!!.none { it is BankOfferGroup })
        assertEquals(null, model.approvedView.value)

        // the remaining polls
        repeat(23) { model.fetchOffers(cid) }
        Start.runUntil(what = "the alternative payment") { model.approvedView.value != null }
        assertEquals(false, model.hasMoreView.value)
        // the alternative payment lists the banks that refused
        assertEquals(refused.reject.map { it.bank }, model.summaryFlow.value.map { it.bank })
    }

    /** Runs [block] off the main thread while the main looper turns (the app's tasks report there). */
    @Test
    fun theOnlineCreditOrderTakesTheClientsPrepaymentAsItsDownPaymentAndTheChosenPeriodAsItsDuration() {
        val phone = "7011234573"
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val token = JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken")
        Start.launch().get()
        val session = graph().get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking {
            session.updateAccessToken(token)
            graph().get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        }
        // the cart of one phone at checkout, paid by credit, picked up
        val cart = graph().get<CartManager>()
        val cartId = await("the product in the cart") {
            cart.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (cart.getCart(true) as ApiResult.Success).data.id
        }
        val content = await("the cart at checkout") {
            (GetCartContentUseCase(graph().get())(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data
        }.copy(
            shipping = ShippingEntity(type = ShippingEntity.Type.PICKUP.value, pickup = Pickup(name = "Mega Alma-Ata", guid = "sp-1")),
            receiver = Receiver(firstName = "Данияр", lastName = "Ахметов", phone = "7071234567"),
            payment = Payment(type = Payment.Type.CREDIT.value, credit = Credit(type = "INSTALLMENT")),
        )
        CartContentEntity.setCurrent(content)
        // 100 000 paid now, the bank's 12 months chosen for the rest
        graph().get<BrokerArgumentsRepository>().apply { prePaymentPrice = 100000; periodMonths = 12 }
        val model = PartGraphs.viewModels.getValue(BrokerOffersViewModel::class.java)(graph(), SavedStateHandle()) as BrokerOffersViewModel
        offers = model
        model.selectedOffer.value = SelectedOffer("halyk", "Halyk Bank", "halyk-12", null, null, 389990, 32499, 12, "installment", "Рассрочка 0-0-12")
        model.createOnline(content)

        val history = {
            val c = URL(server.url + "oms/api/v3/orders/history").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "Bearer $token")
            JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("orders")
        }
        Start.runUntil(what = "the credit order placed") { history().length() == 1 }
        val payment = history().getJSONObject(0).getJSONObject("payment")
        assertEquals("100000", payment.getString("down_payment"))
        assertEquals(12, payment.getJSONObject("credit").getInt("duration"))
    }
}
