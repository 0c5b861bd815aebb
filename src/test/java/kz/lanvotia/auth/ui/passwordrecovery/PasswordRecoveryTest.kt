package kz.lanvotia.auth.ui.passwordrecovery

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
import kz.lanvotia.auth.ui.unauthorized.viewmodels.PasswordRecoveryOTPViewModel
import kz.lanvotia.auth.ui.unauthorized.viewmodels.UnauthorizedViewModel
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import network.Language
import network.Languages
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import otpstate.OtpState

/**
 * Password recovery through its view models as the auth graph makes them, against the stand-in:
 * a recovery code by SMS, the code confirmed, a new password set under the password rules, and a
 * sign-in with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordRecoveryTest {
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

    private fun lastCode(phone: String): String {
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        return messages.getJSONObject(messages.length() - 1).getString("code")
    }

    @Test
    fun `a user recovers the password with the SMS code and signs in with the new one`() {
        val phone = "7021234567"
        val signUp = viewModel(UnauthorizedViewModel::class.java)
        signUp.fullLoginPath(phone, null, false)
        until("sign-up") { signUp.smsResult.value != null }

        val recovery = viewModel(PasswordRecoveryViewModel::class.java)
        recovery.getSMS("+7 (702) 123-45-67")
        until("the recovery code") { recovery.recoveryResponse.value != null }
        val code = lastCode(phone)

        val otp = viewModel(PasswordRecoveryOTPViewModel::class.java)
        otp.sendPasswordRecoveryToken(phone, code, false)
        until("the code's check") { otp.uiState.value is OtpState.Verified }

        recovery.recoverPassword(phone, code, "short1")
        until("the refusal of a short password") { recovery.error.value != null }
        assertNull(recovery.success.value)

        recovery.recoverPassword(phone, code, "newpass123")
        until("the new password") { recovery.success.value != null }
        assertFalse(runBlocking { graph.session.isSignedIn() })
        recovery.login(phone, "newpass123")
        until("sign-in") { recovery.loginSuccess.value != null }
        assertTrue(runBlocking { graph.session.isSignedIn() })
    }

    @Test
    fun `a wrong recovery code is refused and sets no password`() {
        val phone = "7027654321"
        val signUp = viewModel(UnauthorizedViewModel::class.java)
        signUp.fullLoginPath(phone, null, false)
        until("sign-up") { signUp.smsResult.value != null }
        val recovery = viewModel(PasswordRecoveryViewModel::class.java)
        recovery.getSMS(phone)
        until("the recovery code") { recovery.recoveryResponse.value != null }
        val wrong = "%04d".format((lastCode(phone).toInt() + 1) % 10000)

        val otp = viewModel(PasswordRecoveryOTPViewModel::class.java)
        otp.sendPasswordRecoveryToken(phone, wrong, false)
        until("the refusal") { otp.uiState.value is OtpState.Error }
        recovery.recoverPassword(phone, wrong, "newpass123")
        until("the refusal of the password") { recovery.error.value != null }
        assertNull(recovery.success.value)
    }
}
