/*
 * A composable slot that, when invoked, hands off directly to the wrapped content's drawContent.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.Composable
import app.resources3.ComposeContent

private class PlpContentSlot(private val content: ComposeContent) {
    @Composable
    operator fun invoke() {
        content.drawContent()
    }
}
