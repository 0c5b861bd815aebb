/*
 * Clears the reset flag once it has been raised.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.rating

import androidx.compose.runtime.MutableState

suspend fun PDSRatingResetEffect(resetRating: MutableState<Boolean>) {
    if (resetRating.value) {
        resetRating.value = false
    }
}
