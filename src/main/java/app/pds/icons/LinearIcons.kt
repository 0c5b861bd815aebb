/*
 * Style markers held as separate field-less instances compared by identity, plus a composable that
 * loads the convert drawable as an IconPainter.
 */
package app.pds.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources3.DrawableIds

class LinearIcons {

    companion object {

        val linear = LinearIcons()

        val filled = LinearIcons()

        val duotone = LinearIcons()

        val outline = LinearIcons()

        val bold = LinearIcons()

        val thin = LinearIcons()

        val solid = LinearIcons()

        /**
         * Loads the painter on every call and must run inside composition.
         */
        @Composable
        fun convertIcon() = IconPainter(painterResource(DrawableIds.ic_convert))
    }
}
