package kz.lanvotia.mobile.screens.delivery.ui.address

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataSource
import app.di4.parts.CheckoutGraph
import app.di4.parts.PartsGraph
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checkout's address step through its view model as the checkout graph makes it, for a user signed
 * in at the store-API stand-in in Almaty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutDeliveryAddressTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        runBlocking { graph.get(CityDataSource::class.java).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
    }

    private fun signIn(phone: String) {
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val tokens = JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
        runBlocking { graph.session.updateAccessToken(tokens.getJSONObject(0).getString("accessToken")) }
    }

    @Test
    fun `addresses made at checkout are saved in the selected city and listed with the default last`() {
        signIn("7011230021")
        val viewModel = CheckoutGraph.viewModels().getValue(CheckoutDeliveryAddressViewModel::class.java)(graph, SavedStateHandle())
            as CheckoutDeliveryAddressViewModel
        var created = 0
        viewModel.addressCreated.observeForever { created++ }
        viewModel.createAddress("Абая", "5", "2", "12", 43.24, 76.91)
        until("the first address") { created == 1 }
        viewModel.createAddress("Сатпаева", "90", "", "", 43.23, 76.93)
        until("the second address") { created == 2 }

        viewModel.loadAllAddresses()
        until("the list") { viewModel.addresses.value != null }
        val shown = viewModel.addresses.value!!
        assertEquals(listOf("Сатпаева" to false, "Абая" to true), shown.map { it.street to it.isDefault })
        assertEquals(listOf("Алматы", "Алматы"), shown.map { it.city })

        viewModel.mapIsAvailable()
        until("the map check") { viewModel.mapAvailable.value != null }
        assertTrue(viewModel.mapAvailable.value!!.content)
    }
}
