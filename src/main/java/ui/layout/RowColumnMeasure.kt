/*
 * Computes intrinsic sizes for a row or column. The main-axis branch adds up the children's sizes
 * and the gaps between them. The cross-axis branch first gives unweighted children their own size,
 * then splits the space left over among weighted children by weight, and returns the largest cross
 * size any child reports. The weight comes from the value of o() cast to RowColumnParentData, with
 * 0 used when it is missing.
 */
package ui.layout

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.RowColumnMeasurePolicy
import androidx.compose.foundation.layout.SizeMode
import b3.l_2
import ss.p_2
import kotlin.math.max
import kotlin.math.roundToInt

fun measureRowColumn(
    measurables: List<l_2>,
    mainAxisSize: (l_2, Int) -> Int,
    intrinsicSize: (l_2, Int) -> Int,
    available: Int,
    spacing: Int,
    orientation: LayoutOrientation,
    arrangementOrientation: LayoutOrientation
): Int {
    // Same orientation means the main axis is being measured. For example, a fixed child of 30, a
    // weight-1 child of 40 and a weight-2 child of 60 give max(40, 30) = 40 per unit, times a
    // weight sum of 3 is 120, plus 30 gives 150, before gaps are added.
    return if (orientation == arrangementOrientation) {
        val totalSize = measurables.fold(Triple(0f, 0, 0)) { acc, measurable ->
            val parentData = measurable.o() as? RowColumnParentData
            val weight = parentData?.weight ?: 0f
            val size = mainAxisSize(measurable, available)
            if (weight == 0f) {
                acc.copy(third = acc.third + size)
            } else if (weight > 0f) {
                // Weighted children are scaled to a size per unit of weight so that the largest
                // one fits; negative weights are skipped.
                val newMax = max(acc.second, (size / weight).roundToInt())
                acc.copy(first = acc.first + weight, second = newMax)
            } else {
                acc
            }
        }.let { (weightSum, maxWeightSize, fixedSize) ->
            (maxWeightSize * weightSum).roundToInt() + fixedSize
        }
        totalSize + spacing * (measurables.size - 1)
    } else {
        // Gaps are reserved first and capped at available.
        var nonFlexSpace = minOf(spacing * (measurables.size - 1), available)
        var totalWeight = 0f
        val maxSize = measurables.fold(0) { maxSize, measurable ->
            val parentData = measurable.o() as? RowColumnParentData
            val weight = parentData?.weight ?: 0f

            if (weight == 0f) {
                // Each unweighted child is capped at the space still free. For example, with
                // available 100 and no spacing, a child of intrinsic size 40 leaves 60, so a total
                // weight of 3 gives unitFlex 20.
                val size = minOf(
                    intrinsicSize(measurable, Int.MAX_VALUE),
                    available - nonFlexSpace
                )
                nonFlexSpace += size
                max(maxSize, mainAxisSize(measurable, size))
            } else {
                if (weight > 0f) {
                    totalWeight += weight
                }
                maxSize
            }
        }

        // Space per unit of weight that is left for the weighted children
        val unitFlex = if (totalWeight == 0f) {
            0
        } else if (available == Int.MAX_VALUE) {
            // With unbounded space, unitFlex is kept at Int.MAX_VALUE rather than divided.
            Int.MAX_VALUE
        } else {
            (max(available - nonFlexSpace, 0) / totalWeight).roundToInt()
        }

        val flexSize = measurables.fold(maxSize) { acc, measurable ->
            val parentData = measurable.o() as? RowColumnParentData
            val weight = parentData?.weight ?: 0f

            if (weight > 0f) {
                // With unitFlex 20, a weight-2 child is measured at 40; when unitFlex is
                // unbounded, the child gets Int.MAX_VALUE instead of a product that could
                // overflow.
                val hSize = if (unitFlex != Int.MAX_VALUE) {
                    (unitFlex * weight).roundToInt()
                } else {
                    Int.MAX_VALUE
                }
                max(acc, mainAxisSize(measurable, hSize))
            } else {
                acc
            }
        }
        flexSize
    }
}

val l_2.rowColumnParentData: RowColumnParentData?
    get() = o() as? RowColumnParentData
val RowColumnParentData?.weightOrZero: Float
    get() = this?.weight ?: 0f

/**
 * Forwards all five arguments unchanged, by name, to RowColumnMeasurePolicy.
 */
fun rowColumnMeasurePolicy(
    orientation: LayoutOrientation,
    arrangement: p_2,
    arrangementSpacing: Float,
    crossAxisSize: SizeMode,
    crossAxisAlignment: CrossAxisAlignment
): RowColumnMeasurePolicy =
    RowColumnMeasurePolicy(
        orientation = orientation,
        arrangement = arrangement,
        arrangementSpacing = arrangementSpacing,
        crossAxisSize = crossAxisSize,
        crossAxisAlignment = crossAxisAlignment
    )
