/*
 * Placeholder list item whose label is its adapterId, "BannerSkeleton" by default.
 */
package gallara

import app.common.Labeled

data class BannerSkeleton(
    val adapterId: String = "BannerSkeleton"
) : Labeled {
    override val label: String get() = adapterId
}
