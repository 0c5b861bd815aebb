/*
 * Bundles one FeedbackApi and one DataStoreProvider as read-only properties and holds no logic of
 * its own.
 */
package app.orders.data

import app.remote.FeedbackApi
import feedbackstore.DataStoreProvider

class FeedbackSubmitUseCase(
    val feedbacksRepository: FeedbackApi,
    val feedbackDataStore: DataStoreProvider
)
