// Stands in for the Zendesk SDK's push registration (zendesk.messaging:messaging-android, refused
// here): the real SDK sends the device's push token to Zendesk; here it goes nowhere.
package zendesk.messaging.android.push

object PushNotifications {
    fun updatePushNotificationToken(pushNotificationToken: String) {}
}
