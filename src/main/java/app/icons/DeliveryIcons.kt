/*
 * Adds an Unchecked icon to IconShapes that wraps the delivery unchecked drawable in an
 * IconPainter; the getter is composable because painterResource needs composition.
 */
package app.icons

import androidx.compose.runtime.Composable
import app.pds.icons.IconPainter
import app.pds.icons.IconShapes
import app.resources3.DrawableIds
import androidx.compose.ui.res.painterResource

val IconShapes.Unchecked
    @Composable
    get() = IconPainter(painterResource(DrawableIds.ic_delivery_unchecked24))
