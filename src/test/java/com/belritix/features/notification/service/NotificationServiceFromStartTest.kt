package com.belritix.features.notification.service

import android.app.Application
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop
import com.google.firebase.messaging.RemoteMessage
import com.rees46.sdk.REES46
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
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
import result.HostUtils

/** A push of the REES46 SDK's, once the app has started: its service shows it, and the tapped notification opens its link. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationServiceFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theSdksPushIsShownAndItsTapOpensItsLinkAndReachesTheSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Start.launch()
        val activity = controller.get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        val environment = ((app as BaseApplication).componentHolder.generatedComponent() as Graph).get(SessionManager::class.java).getEnvironment()

        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("rees46@fcm")
                .addData("id", "rees-42")
                .addData("title", "Weekend sale")
                .addData("body", "Up to 50% off at Fresh")
                .addData("link", HostUtils.freshUrl(environment) + "sale")
                .build()
        )

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == "rees46" }
        assertEquals("Weekend sale", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Up to 50% off at Fresh", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        controller.newIntent(shadowOf(shown.contentIntent).savedIntent)
        Shop.runFramesUntil("the Fresh page of the push's link") { Start.navController(activity).currentDestination?.id == R.id.nav_fresh }
        // the SDK reports the opened push to REES46's service
        Shop.runFramesUntil("the push's click at the stand-in") {
            JSONObject(server.call("GET", "_stub/rees46/clicked?did=${REES46.getInstance().did}")).getJSONArray("clicked").toString() == """["rees-42"]"""
        }
    }
}
