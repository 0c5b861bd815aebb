/*
 * Picks how a nested list arranges items: staggered, two-span grid, or linear whose widthPercent
 * of -1 leaves child widths untouched.
 */
package kz.lanvotia.mobile.screens.main.refactor

import androidx.recyclerview.widget.RecyclerView

sealed class LayoutConfig {
    object StaggeredConfig : LayoutConfig()
    data class Grid(val orientation: Int = RecyclerView.VERTICAL) : LayoutConfig()
    data class Linear(val orientation: Int = RecyclerView.HORIZONTAL, val widthPercent: Int = -1) : LayoutConfig()
}
