/*
 * Wraps sheet content in a plain Column that stacks children from the top and aligns them to the
 * start edge.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class PdsModalBottomSheetLayout7(
    private val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The qualified this selects the stored lambda, and the Column's scope is passed as
            // its receiver so the content can use ColumnScope modifiers such as weight.
            this@PdsModalBottomSheetLayout7.content(this)
        }
    }
}
