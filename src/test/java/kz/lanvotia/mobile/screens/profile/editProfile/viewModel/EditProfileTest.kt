package kz.lanvotia.mobile.screens.profile.editProfile.viewModel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileRepository
import result.ApiResult
import result.Result2
import state.EditProfileState

/** Editing the personal data through the view model the profile graph makes, saved at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `the loaded profile is edited, an IIN with a wrong check digit is refused, a right one saved`() {
        val user = StandInUser(server, graph)
        user.signIn("7011230104")
        val edit = ProfileGraph.viewModels().getValue(EditProfileViewModel::class.java)(graph, SavedStateHandle()) as EditProfileViewModel
        val events = mutableListOf<Result2<*>>()
        CoroutineScope(Dispatchers.Main).launch { edit.events.collect { events += it } }

        edit.getUserInfo()
        until { edit.userInfoState.value is EditProfileState.Success }
        assertTrue(edit.userInfoState.value.profile!!.phone.endsWith("7011230104"))

        edit.onNameChanged("Айгерим")
        edit.onSurnameChanged("Серикова")
        edit.onIinChanged("950312300123")
        assertFalse(edit.getCheckDataValid())
        until { events.isNotEmpty() }
        assertEquals("iin", (events.last() as Result2.Error).hashmap["field"])

        edit.onIinChanged("950312300122")
        assertTrue(edit.getCheckDataValid())
        edit.editProfile()
        until { events.last() is Result2.Success }
        val saved = runBlocking { graph.get(ProfileRepository::class.java).apply { clearProfileCache() }.getProfile() }
        assertEquals("Серикова" to "950312300122", (saved as ApiResult.Success).data.let { it.lastname to it.iin })
    }

}
