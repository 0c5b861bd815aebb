/*
 * Bundles the analytics API, a tdId supplier and an event-name handler.
 */
package analytics4

import analytics.event.EventNameHandler

class AnalyticsClient(
    val lanvotiaAnalyticsApi: AnalyticsApi,
    val tdId: () -> String,
    val logger: EventNameHandler,
)
