// Stands in for the support chat SDK's front-end events store (zendesk.android, refused here),
// which a conversation session is given; no caller reports an event through it.
package zendesk.android.internal.frontendevents

class FrontendEventsRepository
