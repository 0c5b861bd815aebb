package kz.lanvotia.mobile.services

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TechnoFirebaseMessagingServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val service = Robolectric.buildService(TechnoFirebaseMessagingService::class.java).get()

    @Test
    fun aPushMessageShowsItsNotificationThatOpensTheAppWithItsData() {
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setMessageId("m-1")
                .addData("title", "Order 1042")
                .addData("body", "Your order is ready for pickup")
                .addData("event", "{\"uri\":\"lanvotia://orders/1042\"}")
                .build()
        )

        val shown = notifications.allNotifications
        assertEquals(1, shown.size)
        val extras = shown[0].extras
        assertEquals("Order 1042", extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Your order is ready for pickup", extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val opened = shadowOf(shown[0].contentIntent).savedIntent
        assertEquals("{\"uri\":\"lanvotia://orders/1042\"}", (opened.getSerializableExtra("data") as Map<*, *>)["event"])
        assertEquals(TechnoFirebaseMessagingService.CHANNEL_ID, shown[0].channelId)
    }

    @Test
    fun aMessageWithNothingToShowShowsNothing() {
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setMessageId("m-2").addData("event", "{}").build())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aNewTokenBecomesTheSessionKey() {
        service.onNewToken("token-77")
        val prefs = context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE)
        assertEquals("token-77", prefs.getString("FIREBASE_TOKEN", null))
    }
}
