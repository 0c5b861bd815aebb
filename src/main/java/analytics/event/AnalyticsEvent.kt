package analytics.event

/** Amplitude's event, under the name the write queue's message uses. */
typealias AnalyticsEvent = com.amplitude.core.events.BaseEvent
