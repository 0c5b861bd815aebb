/*
 * A contract for a UI element that draws both its content and a preview in Compose.
 */
package app.resources3

import androidx.compose.runtime.Composable

interface ComposeContent {
    @Composable
    fun drawContent()

    @Composable
    fun drawPreview()
}
