package filters

/**
 * Which reviews of a product to ask for: the tab's flags, set by the review screens.
 */
data class FeedbackFilter(
    var all: Boolean? = null,
    var newest: Boolean? = null,
    var ascending: Boolean? = null,
    var positive: Boolean? = null,
    var negative: Boolean? = null,
    var withPhotos: Boolean? = null,
)
