/*
 * Declares a composable that picks a Shape from an enabled flag and a height specification.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import sizing.HeightSpecification

interface ShapeFactory {
    @Composable
    fun createShape(enabled: Boolean, heightSpecification: HeightSpecification): Shape
}
