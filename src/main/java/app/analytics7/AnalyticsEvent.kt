/*
 * Defines a closed set of four stateless singleton analytics event kinds; their simple class names
 * can serve as labels.
 */
package app.analytics7

sealed interface AnalyticsEvent {
    object ClickEvent : AnalyticsEvent

    object ViewEvent : AnalyticsEvent

    object ScrollEvent : AnalyticsEvent

    object SubmitEvent : AnalyticsEvent
}
