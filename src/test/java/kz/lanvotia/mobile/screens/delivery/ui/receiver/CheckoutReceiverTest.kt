package kz.lanvotia.mobile.screens.delivery.ui.receiver

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.CheckoutGraph
import app.di4.parts.PartsGraph
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checkout's receiver step through its view model as the checkout graph makes it, for a user signed
 * in at the store-API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutReceiverTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph
    private lateinit var token: String

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
    }

    private fun send(method: String, path: String, body: JSONObject): String {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (::token.isInitialized) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun signIn(phone: String) {
        send("POST", "auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val tokens = JSONArray(send("POST", "auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
        token = tokens.getJSONObject(0).getString("accessToken")
        runBlocking { graph.session.updateAccessToken(token) }
    }

    @Test
    fun `the profile becomes the first receiver and a new receiver comes back selected`() {
        signIn("7011230033")
        send("PUT", "user-profile/api/v1/profile/me", JSONObject().put("firstname", "Айгерим").put("lastname", "Сагинтаева"))
        val viewModel = CheckoutGraph.viewModels().getValue(CheckoutReceiverViewModel::class.java)(graph, SavedStateHandle())
            as CheckoutReceiverViewModel

        // no receivers yet: the profile is saved as one and the list comes back with it alone
        viewModel.loadAllReceivers()
        until("the first list") { viewModel.receivers.value != null }
        assertEquals(listOf("Айгерим Сагинтаева" to false), viewModel.receivers.value!!.map { it.title to it.isEditable })

        var created = 0
        viewModel.receiverCreated.observeForever { created++ }
        viewModel.createReceiver("Данияр", "7071234567")
        until("the new receiver") { created == 1 }
        viewModel.loadAllReceivers()
        until("the second list") { viewModel.receivers.value!!.size == 2 }
        val shown = viewModel.receivers.value!!
        // the new one is selected and comes first; the first saved stays fixed (not editable)
        assertEquals(listOf(Triple("Данияр", true, true), Triple("Айгерим Сагинтаева", false, false)),
            shown.map { Triple(it.title, it.isSelected, it.isEditable) })
    }

    @Test
    fun `a receiver edit that the server refuses is not reported as edited`() {
        signIn("7011230035")
        val viewModel = CheckoutGraph.viewModels().getValue(CheckoutReceiverViewModel::class.java)(graph, SavedStateHandle())
            as CheckoutReceiverViewModel
        var created = 0
        viewModel.receiverCreated.observeForever { created++ }
        viewModel.createReceiver("Данияр", "7071234567")
        until("the new receiver") { created == 1 }

        // a phone with digits missing: the stand-in answers 400 and keeps the receiver as it was
        var edited = 0
        viewModel.receiverEdited.observeForever { edited++ }
        viewModel.editReceiver(viewModel.createdReceiverId!!, "Данияр", "707123")
        val sent = System.currentTimeMillis()
        until("the edit's answer") { edited > 0 || System.currentTimeMillis() - sent > 3000 }
        assertEquals(0, edited)
    }
}
