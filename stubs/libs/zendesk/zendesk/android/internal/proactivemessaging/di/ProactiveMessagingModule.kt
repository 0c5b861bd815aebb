// Stands in for the support chat SDK's proactive messaging module (refused here), which the SDK's
// injection factories are made with.
package zendesk.android.internal.proactivemessaging.di

class ProactiveMessagingModule
