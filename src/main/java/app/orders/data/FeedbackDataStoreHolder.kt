/*
 * Wraps a single DataStoreProvider and exposes it unchanged through one read-only property.
 */
package app.orders.data

import feedbackstore.DataStoreProvider

class FeedbackDataStoreHolder(
    val feedbackDataStore: DataStoreProvider
)
