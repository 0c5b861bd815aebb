package events

/** An analytics event (its name and attributes) under the name some screens import. */
typealias AnalyticsEvent = analytics.event.EventData
