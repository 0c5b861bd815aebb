package app.helpers

/**
 * Every part defaults to null, so TransitionData() carries no fade, slide, size change or scale.
 */
public data class TransitionData(
    val fade: Fade? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSize? = null,
    val scale: Scale? = null
)
