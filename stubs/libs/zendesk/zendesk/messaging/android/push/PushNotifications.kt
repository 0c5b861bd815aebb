// Stands in for the Zendesk SDK's push registration (zendesk.messaging:messaging-android, refused
// here): the real SDK sends the device's push token to Zendesk; here the last token is kept.
package zendesk.messaging.android.push

object PushNotifications {
    @Volatile
    var pushNotificationToken: String? = null
        private set

    fun updatePushNotificationToken(pushNotificationToken: String) {
        this.pushNotificationToken = pushNotificationToken
    }
}
