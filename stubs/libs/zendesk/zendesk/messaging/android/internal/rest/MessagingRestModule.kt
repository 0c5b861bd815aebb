// Stands in for the support chat SDK's messaging REST module (refused here), which the SDK's
// injection factories are made with.
package zendesk.messaging.android.internal.rest

class MessagingRestModule
