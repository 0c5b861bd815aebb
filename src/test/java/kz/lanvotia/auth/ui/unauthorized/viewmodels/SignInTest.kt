package kz.lanvotia.auth.ui.unauthorized.viewmodels

import androidx.test.core.app.ApplicationProvider

import kz.lanvotia.data.AppInfoDataSourceImpl

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.parts.AuthGraph
import app.di4.parts.PartsGraph
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import network.Language
import network.Languages
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import otpstate.OtpState

/**
 * Sign-in by phone and SMS code through the sign-in view models as the auth graph makes them,
 * against the store-API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    /** No part makes the app settings yet: the language the profile gets is Russian. */
    private val settings = AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to settings))
    }

    private fun <T : ViewModel> viewModel(type: Class<T>): T =
        type.cast(AuthGraph.viewModels().getValue(type)(graph, SavedStateHandle()))!!

    /** The code the stand-in server "sent" to the phone (its stand-in-only outbox). */
    private fun lastCode(phone: String): String {
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        return messages.getJSONObject(messages.length() - 1).getString("code")
    }

    private fun askCode(phone: String): UnauthorizedViewModel {
        val login = viewModel(UnauthorizedViewModel::class.java)
        login.phoneState.value.textState.value = phone
        login.fullLoginPath(login.phone, null, false)
        until("the code request") { login.smsResult.value != null || login.loginError.value != null }
        return login
    }

    @Test
    fun `a new phone gets a code, a wrong code is refused and the code sent signs the user in`() {
        val login = askCode("7011234567")
        val sent = login.smsResult.value!!.content
        assertEquals(RegisterStatus.NOT_REGISTERED, sent.registerStatus)
        assertEquals(30L, sent.penalty)

        val otp = viewModel(AuthOTPViewModel::class.java)
        val code = lastCode("7011234567")
        otp.login("7011234567", "%04d".format((code.toInt() + 1) % 10000), false)
        until("the wrong code's answer") { otp.state.value is OtpState.Error }
        assertFalse(runBlocking { graph.session.isSignedIn() })

        otp.login("7011234567", code, false)
        until("the right code's answer") { otp.state.value is OtpState.Verified }
        assertTrue(runBlocking { graph.session.isSignedIn() })
        assertEquals("7011234567", graph.session.getCityId().takeLast(10))
    }

    @Test
    fun `a phone that asked before is known as registered and a second code waits out the penalty`() {
        assertEquals(RegisterStatus.NOT_REGISTERED, askCode("7059876543").smsResult.value!!.content.registerStatus)
        val first = lastCode("7059876543")

        val again = askCode("7059876543")
        assertEquals(RegisterStatus.REGISTERED_FAST, again.smsResult.value!!.content.registerStatus)
        // asked again within the penalty: no new code was sent, the one sent before still signs in
        assertEquals(first, lastCode("7059876543"))
        val otp = viewModel(AuthOTPViewModel::class.java)
        otp.login("7059876543", first, false)
        until("sign-in") { otp.state.value is OtpState.Verified }
    }

    @Test
    fun `a password sign-in of a phone with no password is refused as a wrong phone or password`() {
        val login = viewModel(UnauthorizedViewModel::class.java)
        login.login("7011112233", "secret123")
        until("the refusal") { login.loginError.value != null }
        assertEquals(
            graph.context.getString(kz.lanvotia.mobile.R.string.wrong_phone_password),
            login.loginError.value!!.content?.message,
        )
        assertFalse(runBlocking { graph.session.isSignedIn() })
    }
}
