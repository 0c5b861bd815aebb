// Stands in for the support chat SDK's push message processor (zendesk.messaging:messaging-android,
// refused here), which the app's support helpers hold; no caller uses a member.
package zendesk.messaging.android.push.internal

class NotificationProcessor
