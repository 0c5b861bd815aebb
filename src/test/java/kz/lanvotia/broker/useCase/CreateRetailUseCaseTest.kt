package kz.lanvotia.broker.useCase

import android.app.Application
import android.content.Context
import app.core.AppPreferences
import app.di4.get
import app.di4.parts.PartsGraph
import broker.service.BrokerRepository
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.model.BrokerRetailOrder
import kz.lanvotia.mobile.broker.model.VerifyResponse
import kz.lanvotia.search.StandInServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import result.HostUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateRetailUseCaseTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    private fun stub(path: String, body: String? = null): JSONObject {
        val connection = URL(System.getProperty(HostUtils.LOCAL_SERVER) + path).openConnection() as HttpURLConnection
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** The client signs in by SMS code; the graph's session takes the token. */
    private suspend fun signIn(graph: PartsGraph, phone: String) {
        stub("auth/api/v1/sms", JSONObject().put("phone", phone).toString())
        val messages = stub("_stub/auth/sms?phone=$phone").getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val connection = URL(System.getProperty(HostUtils.LOCAL_SERVER) + "auth/api/v1/otp/verify").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(JSONObject().put("phone", phone).put("otp", code).toString().toByteArray()) }
        graph.session.updateAccessToken(JSONArray(connection.inputStream.bufferedReader().readText()).getJSONObject(0).getString("accessToken"))
    }

    @Test
    fun aRetailCreditOrderForTheTillsBasketIsPlacedWithTheChosenOfferAndReportedAsAnOfflinePurchase() = runBlocking {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE).edit().putString("USER_PHONE", "7011234567").commit()
        val cid = stub("_stub/broker/retail-basket", """{"phone": "+7 701 123 45 67", "skus": {"100001": 1}, "pre_payment": 89990}""").getString("cid")
        val graph = PartsGraph(mapOf(AppPreferences::class.java to AppPreferences(context)))
        val broker = graph.get<BrokerRepository>()
        signIn(graph, "7011234567")
        val basket = broker.getRetailBasket(cid, true)!!
        val banksAccepted = broker.getAgreement("banks_agreement_offline")!!.agreements.map { Agreement(emptyList(), it.code, null, null, null, null) }
        val signing = (broker.signAgreement("banks_agreement_offline", banksAccepted).first as SignAgreementResponse).signAgreementId!!
        val verified = broker.verifyAgreement(signing).first as VerifyResponse
        val offer = broker.getPartners(cid).first { it.code == "forte" }.offers!!.first { it.loanLength == 12 }
        assertTrue(broker.saveOnlineOffer(cid, offer))

        fun order(loanLength: Int) = BrokerRetailOrder(
            amount = basket.amount!!, basket = basket, checkId = cid, cityId = "almaty",
            customer = BrokerRetailOrder.Customer(BrokerRetailOrder.Customer.Contact("a@b.kz", "7011234567"), "Айгерим", "Ахметова", phoneNumber = "7011234567"),
            loanLength = loanLength, paymentPartners = listOf(BrokerRetailOrder.PaymentPartner("forte")),
            verificationId = verified.verificationId, verificationSmsCode = verified.otp,
        )
        val createRetail = graph.get<CreateRetailUseCase>()

        // another period than the chosen offer's is refused, and nothing is reported
        assertTrue(createRetail(order(24)) is ApiResult.Failure)
        val placed = createRetail(order(12)) as ApiResult.Success
        val orderId = placed.data!!.orderId!!

        val deadline = System.currentTimeMillis() + 10_000
        fun reported() = stub("_stub/analytics/events?action=offline_purchase").getJSONArray("events")
        while (reported().length() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertEquals(1, reported().length())
        assertEquals(orderId, reported().getJSONObject(0).getString("transaction_id"))
        assertEquals(basket.amount, reported().getJSONObject(0).getInt("value"))
    }
}
