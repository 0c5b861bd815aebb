package kz.lanvotia.superapp.bonus

import androidx.test.core.app.ApplicationProvider

import kz.lanvotia.data.AppInfoDataSourceImpl

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.parts.AuthGraph
import app.di4.parts.PartsGraph
import app.di4.parts.SuperappGraph
import bonusrepository.BonusRepository
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.ui.unauthorized.viewmodels.AuthOTPViewModel
import kz.lanvotia.auth.ui.unauthorized.viewmodels.UnauthorizedViewModel
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import kz.lanvotia.superapp.domain.SuperAppClient
import network.AppSettingsStore
import network.Language
import network.Languages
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
import result.ApiResult

/**
 * The super app's bonuses screen's view model as the super app's graph makes it, for a user signed
 * in by SMS code, against the store-API stand-in: balances, a conversion and its history, the limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuperAppBonusViewModelTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    private val settings = AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to settings))
    }

    private fun <T : ViewModel> viewModel(graphOf: Map<Class<out ViewModel>, (app.di4.Graph, SavedStateHandle) -> ViewModel>, type: Class<T>): T =
        type.cast(graphOf.getValue(type)(graph, SavedStateHandle()))!!

    private fun signIn(phone: String) {
        val login = viewModel(AuthGraph.viewModels(), UnauthorizedViewModel::class.java)
        login.phoneState.value.textState.value = phone
        login.fullLoginPath(login.phone, null, false)
        until("the code request") { login.smsResult.value != null || login.loginError.value != null }
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val otp = viewModel(AuthGraph.viewModels(), AuthOTPViewModel::class.java)
        otp.login(phone, messages.getJSONObject(messages.length() - 1).getString("code"), false)
        until("sign-in") { otp.state.value is OtpState.Verified }
    }

    @Test
    fun `a signed-in user sees the balances, and a conversion moves them and shows in the history`() {
        signIn("7012223344")
        val bonus = viewModel(SuperappGraph.viewModels(), SuperAppBonusViewModel::class.java)
        bonus.loadBonuses()
        until("the balances") { bonus.bonuses.value.isNotEmpty() }
        assertEquals(5000, bonus.bonuses.value.first { it.client == SuperAppClient.LANVOTIA }.bonus)

        val converted = runBlocking { graph.get(BonusRepository::class.java).convert(SuperAppClient.LANVOTIA, SuperAppClient.AIRBA, 1000) }
        assertTrue(converted is ApiResult.Success)

        val after = viewModel(SuperappGraph.viewModels(), SuperAppBonusViewModel::class.java)
        after.loadBonuses()
        after.loadHistory()
        after.checkLimit()
        until("the new balances and history") { after.bonuses.value.isNotEmpty() && after.history.value.isNotEmpty() }
        val balances = after.bonuses.value.associate { it.client to it.bonus }
        assertEquals(4000, balances[SuperAppClient.LANVOTIA])
        // 1000 at the stand-in's rate 0.8 from the store to the marketplace
        assertEquals(1100, balances[SuperAppClient.AIRBA])
        val entry = after.history.value.single() as bonusmodels.BonusHistoryEntry
        assertEquals(SuperAppClient.LANVOTIA to SuperAppClient.AIRBA, entry.bonusFrom to entry.bonusTo)
        assertEquals(800.0, entry.convertedSum, 0.0)
        until("the limit") { after.limit == 9000 }
    }

    @Test
    fun `a conversion of more bonuses than the user has is refused and leaves the balances`() {
        signIn("7013334455")
        val repository = graph.get(BonusRepository::class.java)
        val refused = runBlocking { repository.convert(SuperAppClient.FRESH, SuperAppClient.LANVOTIA, 5000) }
        assertTrue(refused is ApiResult.Failure.HttpError)
        val balance = runBlocking { repository.fetchBonuses() } as ApiResult.Success
        assertEquals(1200.0, balance.data.fresh, 0.0)
    }
}
