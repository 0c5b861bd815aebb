package kz.lanvotia.mobile.screens.profile.userProfile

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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult

/** The profile screen's counts for a signed-in user, through the view model the profile graph makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `a cancelled order is one new note on the profile, and the account's kind is known`() {
        val user = StandInUser(server, graph)
        user.signIn("7011230102")
        user.cancel(user.placeOrder("100001"))

        val profile = ProfileGraph.viewModels().getValue(UserProfileViewModel::class.java)(graph, SavedStateHandle()) as UserProfileViewModel
        profile.getNewNotificationsCount()
        profile.profileKind("7011230102")
        until { profile.notesCountLiveData.value != null && profile.profileKindResult.value != null }
        assertEquals(1, (profile.notesCountLiveData.value as ApiResult.Success).data)
        assertEquals(server.kindOf("7011230102"), profile.profileKindResult.value!!.content)
    }

    private fun StubServer.kindOf(phone: String) =
        org.json.JSONObject(java.net.URL(url + "user-profile/api/v1/profile/kind?phone=$phone").readText()).getString("type")

}
