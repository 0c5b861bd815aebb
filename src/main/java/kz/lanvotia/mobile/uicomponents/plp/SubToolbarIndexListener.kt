/*
 * Builds a size callback that forwards the height, not the width, to onIndexChange.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.ui.unit.IntSize

private fun subToolbarIndexListener(onIndexChange: (Int) -> Unit): (IntSize) -> Unit {
    return { size ->
        onIndexChange(size.height)
    }
}
