package kz.lanvotia.mobile.screens.notificationcenter

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import notifications.NotesListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result2

/** The notification centre through the view model the profile graph makes, on the stand-in's notes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCenterTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `a cancelled order's note is listed under its day, another type's filter shows none`() {
        val user = StandInUser(server, graph)
        user.signIn("7011230103")
        val order = user.placeOrder("100001")
        user.cancel(order)

        val centre = ProfileGraph.viewModels().getValue(NotificationCenterViewModel::class.java)(graph, SavedStateHandle()) as NotificationCenterViewModel
        centre.loadNotifications()
        until { centre.notesState.value is Result2.Success }
        val rows = (centre.notesState.value as Result2.Success).value
        assertTrue(rows[0] is NotesListItem.DateHeader)
        assertEquals("Заказ $order отменён", (rows[1] as NotesListItem.NoteItem).item.text)

        centre.loadNotifications("promotions")
        until { centre.notesState.value !is Result2.Loading }
        assertTrue(centre.notesState.value is Result2.Idle)
    }

}
