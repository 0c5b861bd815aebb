/*
 * Composable that forwards the stored modifier and two integers to the fragment's renderVideo as
 * arg1 and arg2, so every call renders with the values fixed at construction.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class RootFragmentVideo5(
    private val fragment: RootFragment,
    private val modifier: Modifier,
    private val firstInt: Int,
    private val secondInt: Int,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        fragment.renderVideo(
            modifier = modifier,
            arg1 = firstInt,
            arg2 = secondInt
        )
    }
}
