/*
 * Holds one FeedbackApi as a read-only property and adds no behavior.
 */
package app.orders.data

import app.remote.FeedbackApi

class FeedbacksSyncUseCase(
    val feedbacksRepository: FeedbackApi
)
