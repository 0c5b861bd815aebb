package kz.lanvotia.superapp.notifications

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.SuperappGraph
import java.net.HttpURLConnection
import java.net.URL
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.linker.domain.usecase.UriLinkerScreen
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import kz.lanvotia.superapp.domain.SuperAppClient
import network.AppSettingsStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tapped notification of the store's tab: where its link leads, and nowhere when it has none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuperAppNotificationViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun aNotificationWithAnOutsideLinkOpensItsPageAndOneWithoutALinkOpensNothing() {
        val user = StandInUser(server, graph)
        user.signIn("7011230171")
        // A cancelled order's notification has no link; a newer one links outside the store.
        user.cancel(user.placeOrder("100001"))
        val c = URL(server.url + "_stub/notifications").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer ${user.accessToken}")
        c.outputStream.use { it.write(JSONObject().put("source", "lanvotia").put("title", "Новости").put("link", "https://example.org/news").toString().toByteArray()) }
        c.inputStream.close()

        val viewModel = SuperappGraph.viewModels().getValue(SuperAppNotificationViewModel::class.java)(graph, SavedStateHandle()) as SuperAppNotificationViewModel
        viewModel.load(SuperAppClient.LANVOTIA)
        until { viewModel.notifications.value.size == 2 }
        val (news, cancelled) = viewModel.notifications.value

        // The cancelled order's has nowhere to go: no screen is handed on.
        viewModel.navigateToLanvotia(cancelled)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.linkerScreenEvent.value)

        viewModel.navigateToLanvotia(news)
        until { viewModel.linkerScreenEvent.value != null }
        val opened = viewModel.linkerScreenEvent.value!!.getContentIfNotHandled()
        assertEquals("https://example.org/news", (opened as UriLinkerScreen).uri)
    }

    /** The all-clients list (SuperAppNotificationAppsFragment's): Fresh's notifications only in a Fresh city, Airba's kept. */
    @Test
    fun theAllClientsLoadLeavesOutFreshsNotificationsOutsideAFreshCity() {
        val user = StandInUser(server, graph)
        user.signIn("7011230172")
        for ((source, title) in listOf("lanvotia" to "Скидки", "airba-fresh" to "Свежие овощи", "airba-marketplace" to "Новинки")) {
            server.post("_stub/notifications", JSONObject().put("source", source).put("title", title), user.accessToken)
        }
        val viewModel = SuperappGraph.viewModels().getValue(SuperAppNotificationViewModel::class.java)(graph, SavedStateHandle()) as SuperAppNotificationViewModel
        viewModel.load()
        until { viewModel.filteredNotifications.value.isNotEmpty() }
        assertEquals(setOf(SuperAppClient.LANVOTIA to listOf("Скидки"), SuperAppClient.AIRBA to listOf("Новинки")),
            viewModel.filteredNotifications.value.map { it.client to it.notifications.map { n -> n.title } }.toSet())
    }
}
