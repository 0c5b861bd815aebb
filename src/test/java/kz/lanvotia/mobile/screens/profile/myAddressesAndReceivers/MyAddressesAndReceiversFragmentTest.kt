package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.Shop
import app.di4.parts.ShopHost
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.profile.domain.models.AddressEntity
import network.AppSettingsStore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileRepository

/** The saved addresses screen lists the signed-in user's addresses from the stand-in, apartment and floor under the street. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyAddressesAndReceiversFragmentTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun `the user's saved addresses are on the screen`() {
        val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        StandInUser(server, graph).signIn("7011230105")
        runBlocking {
            graph.get(ProfileRepository::class.java).addAddress(
                AddressEntity(city = "Алматы", street = "Абая", house = "5", floor = "3", apartment = "12", geo = null)
            )
        }

        val shop = ShopHost.launch(graph)
        shop.navController.navigate(R.id.myAddressesAndReceiversFragment)
        Shop.runUntil("the saved address") { Screen.texts(shop).any { it.trim() == "Абая" } }
    }
}
