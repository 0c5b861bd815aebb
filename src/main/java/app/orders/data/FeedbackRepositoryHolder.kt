/*
 * Wraps a single FeedbackApi and exposes it unchanged through one read-only property.
 */
package app.orders.data

import app.remote.FeedbackApi

class FeedbackRepositoryHolder(
    val feedbackRepository: FeedbackApi
)
