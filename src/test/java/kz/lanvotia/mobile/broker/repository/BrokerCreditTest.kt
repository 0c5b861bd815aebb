package kz.lanvotia.mobile.broker.repository

import android.app.Application
import android.content.Context
import app.core.AppPreferences
import app.di4.get
import app.di4.parts.PartsGraph
import broker.service.BrokerRepository
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.model.VerifyResponse
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer
import kz.lanvotia.search.StandInServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.HostUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrokerCreditTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    /** A basket made at the shop's till for the phone (the till's side, which the app does not have). */
    private fun tillBasket(body: String): String {
        val connection = URL(System.getProperty(HostUtils.LOCAL_SERVER) + "_stub/broker/retail-basket").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText()).getString("cid")
    }

    private fun call(path: String, body: JSONObject? = null): String {
        val connection = URL(System.getProperty(HostUtils.LOCAL_SERVER) + path).openConnection() as HttpURLConnection
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return connection.inputStream.bufferedReader().readText()
    }

    /** The client signs in by SMS code; the graph's session takes the token. */
    private suspend fun signIn(graph: PartsGraph, phone: String) {
        call("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(call("_stub/auth/sms?phone=$phone")).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        graph.session.updateAccessToken(JSONArray(call("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken"))
    }

    @Test
    fun theTillsBasketGetsThePartnersOffersOnceTheAgreementIsSignedAndTheChosenOfferIsKept() = runBlocking {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE).edit().putString("USER_PHONE", "7011234567").commit()
        val cid = tillBasket("""{"phone": "+7 701 123 45 67", "skus": {"100001": 1}, "pre_payment": 89990}""")
        val graph = PartsGraph(mapOf(AppPreferences::class.java to AppPreferences(context)))
        val broker = graph.get<BrokerRepository>()
        signIn(graph, "7011234567")

        val basket = broker.getRetailBasket(null, true)!!
        assertEquals(400000, basket.loanAmount)
        assertEquals("100001", basket.goods!!.single().sku)

        val agreement = broker.getAgreement("banks_agreement")!!
        // the client accepts the agreement for each of its banks, as the credit screen signs it
        val banksAccepted = agreement.agreements.map { Agreement(emptyList(), it.code, null, null, null, null) }
        val signing = (broker.signAgreement(agreement.code!!, banksAccepted).first as SignAgreementResponse).signAgreementId!!
        // the banks see the application only after the signing is verified
        assertTrue(broker.getPartners(cid).isEmpty())
        assertTrue((broker.verifyAgreement(signing).first as VerifyResponse).verified == true)

        val banks = broker.getPartners(cid)
        assertEquals(listOf("halyk", "forte", "bcc"), banks.map { it.code })
        val offer = banks.first { it.code == "forte" }.offers!!.first { it.loanLength == 12 }
        assertEquals((400000 * 1.19 / 12).roundToInt(), offer.monthlyPayment)
        assertTrue(broker.saveOnlineOffer(cid, offer))
        assertFalse(broker.saveOnlineOffer(cid, BrokerOffer(null, "made-up", 1, 1, 1, null, null, null, null)))
    }
}
