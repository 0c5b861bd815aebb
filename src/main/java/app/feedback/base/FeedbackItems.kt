package app.feedback.base

import kotlinx.collections.immutable.PersistentList
import media.result.MediaResult

/**
 * The photos and videos attached to a review being written, in the order shown, with an empty
 * slot at the end while more may be added.
 */
data class FeedbackItems(val items: PersistentList<MediaResult>)
