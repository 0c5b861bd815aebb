package kz.lanvotia.mobile.pixeldesignsystem.compose.rating

// Callback that ignores the reported rating.
object PDSRatingBarDefaultCallback : (Float) -> Unit {
    /**
     * Does nothing, so a rating callback can always be supplied.
     */
    override fun invoke(value: Float) {
    }
}
