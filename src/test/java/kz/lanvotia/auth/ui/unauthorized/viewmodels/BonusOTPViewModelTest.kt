package kz.lanvotia.auth.ui.unauthorized.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.AuthGraph
import app.di4.parts.PartsGraph
import java.net.URL
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import otpstate.OtpState

/**
 * The SMS code that confirms spending bonuses, through the bonus OTP view model as the auth graph
 * makes it, against the store-API stand-in's bonus service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BonusOTPViewModelTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
    }

    /** The bonus codes the stand-in "sent" to the phone by SMS, oldest first. */
    private fun bonusCodes(phone: String): List<String> {
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        return (0 until messages.length()).map { messages.getJSONObject(it) }
            .filter { it.getString("purpose") == "bonus" }.map { it.getString("code") }
    }

    @Test
    fun `the code sent to confirm bonuses is checked by the server, a wrong one is refused`() {
        val otp = AuthGraph.viewModels().getValue(BonusOTPViewModel::class.java)(graph, SavedStateHandle()) as BonusOTPViewModel
        otp.sendUseBonusRequest("+7 (701) 765-43-21")
        until("the bonus code's SMS") { bonusCodes("7017654321").isNotEmpty() }
        val code = bonusCodes("7017654321").single()

        otp.verifyBonusesSms("%04d".format((code.toInt() + 1) % 10000), "+7 (701) 765-43-21")
        until("the wrong code's answer") { otp.state.value is OtpState.Error }

        otp.verifyBonusesSms(code, "+7 (701) 765-43-21")
        until("the sent code's answer") { otp.state.value is OtpState.Verified }
        assertEquals(OtpState.Verified(code), otp.state.value)
    }

    @Test
    fun `a second code asked within the resend penalty is refused and the first one still confirms`() {
        val otp = AuthGraph.viewModels().getValue(BonusOTPViewModel::class.java)(graph, SavedStateHandle()) as BonusOTPViewModel
        otp.sendUseBonusRequest("7017770011")
        until("the bonus code's SMS") { bonusCodes("7017770011").isNotEmpty() }
        until("the penalty kept on the device") { graph.session.getPenaltyTimeout("7017770011", PenaltyType.VERIFY) > System.currentTimeMillis() }

        otp.sendUseBonusRequest("7017770011")
        until("the refusal") { otp.state.value is OtpState.Error }
        assertEquals(1, bonusCodes("7017770011").size)

        otp.verifyBonusesSms(bonusCodes("7017770011").single(), "7017770011")
        until("the first code's answer") { otp.state.value is OtpState.Verified }
        assertTrue(otp.state.value is OtpState.Verified)
    }
}
