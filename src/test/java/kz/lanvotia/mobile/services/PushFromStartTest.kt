package kz.lanvotia.mobile.services

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A push about a product, reported delivered to the store and tapped while a first-run user's app runs, opens the product's page. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aTappedProductPushOpensTheProductsPage() {
        // A first-run user: the city comes from the stand-in's GeoIP.
        val controller = Start.launch()
        val activity = controller.get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }

        val service = Robolectric.buildService(TechnoFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setMessageId("m-7")
                .addData("title", "iPhone 15").addData("body", "Now in stock")
                .addData("event", "{\"type\":\"product\",\"uri\":\"100001\"}")
                .build()
        )
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        // RootActivity is single-task: the running one gets the notification's intent.
        controller.newIntent(shadowOf(app).nextStartedActivity)

        MainPage.runUntil("the product's page with its title and price") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment &&
                MainPage.texts(activity).let { "Смартфон Apple iPhone 15 128GB Black" in it && it.any { t -> t.startsWith("489") } }
        }
        assertEquals("100001", MainPage.shop(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("sku"))
        // The delivery report went to the store's push callback (Remote Config's push_callback).
        val reports = { JSONObject(server.call("GET", "_stub/push")).getJSONArray("statuses") }
        MainPage.runUntil("the delivery report") { reports().length() > 0 }
        val report = reports().getJSONObject(0)
        assertEquals(listOf("fcm-token-1", "m-7", "delivered"), listOf("destination", "message_id", "status").map { report.getString(it) })
    }
}
