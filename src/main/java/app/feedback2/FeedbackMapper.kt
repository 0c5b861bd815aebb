/*
 * Maps a FeedbackResponse to FeedbackUi, dividing the rating by 20, so 90 gives 4.5 and null gives
 * 0.
 */
package app.feedback2

import app.util.AppUtils
import kz.lanvotia.mobile.domain.model.FeedbackResponse

fun FeedbackResponse.toTechnoServiceFeedbacksUi(): FeedbackUi =
    FeedbackUi(
        count = AppUtils.toIntOrZero(count),
        rating = (rating?.ratingValue ?: 0f) / 20f
    )
