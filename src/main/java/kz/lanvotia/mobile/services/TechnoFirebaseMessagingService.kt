package kz.lanvotia.mobile.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.core.AppPreferences
import app.data.repository.CalculatorRepository
import auth.api.AuthService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.managers.ServiceComponentManager
import device.SendDeviceInfoUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.push.PushStatus
import messaging.FirebaseMessagingServiceInjector
import timber.log.Timber

/**
 * Push messages: shows each message as a notification that opens the app's start screen with the
 * message's data as the map "data" (RootActivity reads its "event") and reports it as delivered; keeps a
 * new push token (prefs FIREBASE_TOKEN, the session key) and registers it with the server.
 */
class TechnoFirebaseMessagingService : FirebaseMessagingService() {

    @JvmField var analyticsRepository: CalculatorRepository? = null
    @JvmField var authRepository: AuthService? = null
    @JvmField var sendDeviceInfoUseCase: SendDeviceInfoUseCase? = null
    @JvmField var moshi: Moshi? = null
    @JvmField var sessionManager: SessionManager? = null

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as FirebaseMessagingServiceInjector).injectService(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppPreferences(this).preferences.edit().putString("FIREBASE_TOKEN", token).apply()
        runBlocking(Dispatchers.IO) {
            runCatching {
                sendDeviceInfoUseCase?.invoke(token)
                if (sessionManager?.isSignedIn() == true) {
                    authRepository?.registerDevice(Device(token, "android"))
                }
            }.onFailure { Timber.e(it, "push token registration failed") }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        val title = message.notification?.title ?: data["title"]
        val body = message.notification?.body ?: data["body"] ?: data["message"]
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) return
        showNotification(message.messageId ?: message.sentTime.toString(), title, body, data)
        reportDelivered(message.messageId ?: return)
    }

    private fun showNotification(id: String, title: String?, body: String?, data: Map<String, String>) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val intent = (packageManager.getLaunchIntentForPackage(packageName) ?: Intent()).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("data", HashMap(data))
        }
        val pendingIntent = PendingIntent.getActivity(
            this, id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notifications_bell)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(id.hashCode(), notification)
    }

    private fun reportDelivered(messageId: String) {
        val repository = analyticsRepository ?: return
        val token = sessionManager?.getSessionKey().orEmpty()
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(Date())
        runBlocking(Dispatchers.IO) {
            runCatching { repository.postNotificationStatus(PushStatus(token, time, messageId, "delivered")) }
                .onFailure { Timber.e(it, "push status not sent") }
        }
    }

    companion object {
        const val CHANNEL_ID = "push"
    }
}
