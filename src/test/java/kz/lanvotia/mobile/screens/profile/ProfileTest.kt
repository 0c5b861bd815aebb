package kz.lanvotia.mobile.screens.profile

import androidx.test.core.app.ApplicationProvider

import kz.lanvotia.data.AppInfoDataSourceImpl

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import app.payment.model.CurrentUserEntity
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.addresses.viewModel.AddressesViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.FillUserDataViewModel
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import kz.lanvotia.profile.domain.models.AddressEntity
import network.AppSettingsStore
import network.Language
import network.Languages
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileRepository
import result.Result2

/**
 * The profile's screens through their view models as the profile graph makes them, for a user
 * signed in at the store-API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    private val settings = AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to settings))
    }

    private fun <T : ViewModel> viewModel(type: Class<T>): T =
        type.cast(ProfileGraph.viewModels().getValue(type)(graph, SavedStateHandle()))!!

    /** Signs the phone in at the stand-in (code by SMS) and gives the app's session its token. */
    private fun signIn(phone: String) {
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val tokens = JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
        runBlocking { graph.session.updateAccessToken(tokens.getJSONObject(0).getString("accessToken")) }
    }

    private fun address(street: String) =
        AddressEntity(city = "Алматы", street = street, house = "5", floor = null, apartment = "12", geo = null)

    @Test
    fun `the user's addresses come from the server, another one is made default and the default deleted`() {
        signIn("7011230001")
        val repository = graph.get(ProfileRepository::class.java)
        runBlocking {
            repository.addAddress(address("Абая"))
            repository.addAddress(address("Сатпаева"))
        }
        val addresses = viewModel(AddressesViewModel::class.java)
        addresses.getAddresses()
        until("the list") { addresses.addressesState.value is Result2.Success }
        fun shown() = (addresses.addressesState.value as Result2.Success).value
        assertEquals(listOf("Абая" to true, "Сатпаева" to false), shown().map { it.street to it.isDefault })

        addresses.useAsDefault(shown()[1].id)
        until("the new default") { shown()[1].isDefault }
        assertEquals(listOf(false, true), shown().map { it.isDefault })

        addresses.delete(shown()[1].id)
        until("the deletion") { shown().size == 1 }
        assertEquals("Абая" to true, shown().single().let { it.street to it.isDefault })
    }

    @Test
    fun `a signed-out user's addresses show the error`() {
        val addresses = viewModel(AddressesViewModel::class.java)
        addresses.getAddresses()
        until("the answer") { addresses.addressesState.value !is Result2.Loading }
        assertTrue(addresses.addressesState.value is Result2.Error)
    }

    @Test
    fun `filling in a new user's name saves it to the profile and makes the account full`() {
        signIn("7011230002")
        val fill = viewModel(FillUserDataViewModel::class.java)
        fill.editProfile(CurrentUserEntity(firstname = "Айгерим", lastname = "Серикова", email = "a@example.kz"))
        until("the answer") { fill.success.value != null || fill.error.value != null }
        assertEquals(true, fill.success.value?.content)

        val profile = runBlocking { graph.get(ProfileRepository::class.java).apply { clearProfileCache() }.getProfile() }
        assertEquals("Серикова", (profile as result.ApiResult.Success).value.lastname)
        assertEquals("full", JSONObject(URL(server.url + "user-profile/api/v1/profile/kind?phone=7011230002").readText()).getString("type"))
    }
}
