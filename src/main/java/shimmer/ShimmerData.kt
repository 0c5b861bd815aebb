/*
 * Carries shimmer fill and border progress and colors; either progress may be null.
 */
package shimmer

data class ShimmerData(
    val fillProgress: Float?,
    val fillColors: IntArray,
    val solidBorderOverFill: Boolean,
    val borderProgress: Float?,
    val borderColors: IntArray,
)
