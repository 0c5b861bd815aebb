// Stands in for the Zendesk SDK's messaging factory (zendesk.messaging:messaging-android, refused
// here), which Zendesk.initialize is given so that support chat can open; here it carries nothing.
package zendesk.messaging.android

class DefaultMessagingFactory
