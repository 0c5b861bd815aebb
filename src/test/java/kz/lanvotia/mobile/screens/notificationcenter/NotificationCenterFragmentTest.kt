package kz.lanvotia.mobile.screens.notificationcenter

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.Shop
import app.di4.parts.ShopHost
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.StubServer
import network.AppSettingsStore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification centre's screen, opened as the profile's toolbar opens it, shows the stand-in's notes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCenterFragmentTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun `the signed-in user's note about a cancelled order is on the screen`() {
        val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        val user = StandInUser(server, graph)
        user.signIn("7011230104")
        val order = user.placeOrder("100001")
        user.cancel(order)

        val shop = ShopHost.launch(graph)
        shop.navController.navigate(R.id.action_global_notificationCenterFragment)
        Shop.runUntil("the cancelled order's note") { "Заказ $order отменён" in Screen.texts(shop) }
    }
}
