package kz.lanvotia.mobile.screens.profile.cards

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import java.net.HttpURLConnection
import java.net.URL
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result2

/** The saved cards' rules, through the view model the profile graph makes: the default card and expired cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardsViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    private fun bindCard(phone: String, pan: String, expire: String): String {
        val c = URL(server.url + "_stub/cards").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(JSONObject().put("phone", phone).put("masked_pan", pan).put("expire", expire).toString().toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText()).getString("id")
    }

    @Test
    fun `another card made the default is the selected one, an expired card is marked`() {
        val phone = "7011230107"
        StandInUser(server, graph).signIn(phone)
        val first = bindCard(phone, "440043******1111", "12/99")
        val second = bindCard(phone, "516949******2222", "01/20")
        val cards = ProfileGraph.viewModels().getValue(CardsViewModel::class.java)(graph, SavedStateHandle()) as CardsViewModel

        cards.loadCards()
        until { cards.cards.value is Result2.Success }
        val loaded = (cards.cards.value as Result2.Success).value
        assertEquals(listOf(first to true, second to false), loaded.map { it.id to it.selected })
        assertEquals(listOf(false, true), loaded.map { it.isExpired })

        cards.selectAnotherCard(second, false)
        until { (cards.cards.value as? Result2.Success)?.value?.firstOrNull { it.selected }?.id == second }
        assertEquals(listOf(false, true), (cards.cards.value as Result2.Success).value.map { it.selected })
    }

}
