package kz.lanvotia.mobile.services

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A push about a product, tapped while the app runs, opens the product's page. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aTappedProductPushOpensTheProductsPage() {
        MainPage.returningUserIn("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val controller = Start.launch()
        val activity = controller.get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }

        Robolectric.buildService(TechnoFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm").setMessageId("m-7")
                .addData("title", "iPhone 15").addData("body", "Now in stock")
                .addData("event", "{\"type\":\"product\",\"uri\":\"100001\"}")
                .build()
        )
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        // RootActivity is single-task: the running one gets the notification's intent.
        controller.newIntent(shadowOf(app).nextStartedActivity)

        MainPage.runUntil("the product's page with its title") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment &&
                "Смартфон Apple iPhone 15 128GB Black" in MainPage.texts(activity)
        }
        assertEquals("100001", MainPage.shop(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("sku"))
    }
}
