/*
 * Lays out a full-screen page under PDSTheme as three stacked slots: top content, a middle area
 * that takes all remaining height, and a footer. The weighted middle area is what pushes the
 * footer to the bottom edge.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
fun PageContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
    centerContent: @Composable BoxScope.() -> Unit = {},
    footer: @Composable () -> Unit = {}
) {
    PDSTheme {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
            // As the only weighted child, this Box is measured after content and footer and gets
            // what is left, e.g. 800 height minus 100 content and 60 footer leaves 640.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The BoxScope receiver lets centerContent position itself with align; otherwise
                // it starts at the top-left corner.
                centerContent()
            }
            footer()
        }
    }
}
