package kz.lanvotia.broker.ui.broker

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataSource
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.PartGraphs
import app.di4.get
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import torlevan.BrokerArgumentsRepository

/** The credit screen's view model, made by the app's graph once the app has started: a till's basket for the signed-in client loads the partner banks that take its sum. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrokerViewModelTest {
    @get:Rule
    val server = StubServer()

    /** The app started and the client signed in with a basket (two phones: a sum over one bank's limit) at the till; the basket's id. */
    private fun signedInWithATillsBasket(phone: String): String {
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
        return JSONObject(server.post("_stub/broker/retail-basket", JSONObject().put("phone", phone).put("skus", JSONObject().put("100001", 2))))
            .getString("cid")
    }

    private fun graph() = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph

    private fun loadedRetailModel(): BrokerViewModel {
        val model = PartGraphs.viewModels.getValue(BrokerViewModel::class.java)(graph(), SavedStateHandle()) as BrokerViewModel
        model.viewModelScope.launch { model.stateFlow.collect {} }
        model.setArgumentsAndLoad(BrokerArgumentsRepository(isRetail = true))
        return model
    }

    @Test
    fun aTillsBasketReachesTheBanksWhoseLimitsTakeItsSum() {
        signedInWithATillsBasket("7011234568")
        val model = loadedRetailModel()
        Start.runUntil(what = "the partner banks") { model.brokerLogos.isNotEmpty() }

        assertEquals(listOf("halyk", "forte"), model.brokerLogos.map { it.code })
        assertEquals(listOf(6, 12, 24), model.loans.map { it.months })
        assertEquals(6, model.selectedLoan)
    }

    @Test
    fun loadingSignsTheShopAgreementForTheBanksTakingPartSoTheyGetTheBasket() {
        val cid = signedInWithATillsBasket("7011234569")
        val partners = { c: String -> (URL(server.url + "api/v1/broker-order-service/payment-order/get-payment-partners?cid=$c").openConnection() as HttpURLConnection).responseCode }
        // not signed yet: the banks do not see the basket
        assertEquals(403, partners(cid))

        val model = loadedRetailModel()
        Start.runUntil(what = "the signed agreement") { model.agreementWithLogo?.signAgreementId != null }
        assertEquals(listOf("halyk", "forte"), model.agreementWithLogo!!.agreements)
        // the load verifies the signing too: the banks now answer for the client's basket
        Start.runUntil(what = "the banks seeing the basket") { partners(cid) == 200 }
    }
}
