/*
 * Supplies chevron icons in four directions, each loading its drawable through painterResource and
 * wrapping it in an IconPainter, so every accessor must be read inside a composable.
 */
package app.designicons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.resources3.DrawableIds

object ChevronIcons {

    @Composable
    fun getDownLinear() = IconPainter(painterResource(id = DrawableIds.ic_chevron_down_linear24))

    @Composable
    fun getLeftLinear() = IconPainter(painterResource(id = DrawableIds.ic_chevron_left_linear24))

    @Composable
    fun getRightLinear() = IconPainter(painterResource(id = DrawableIds.ic_chevron_right_linear24))

    /**
     * These properties only delegate to the getters; the JvmName stops their JVM getters from
     * clashing with getLeftLinear and getRightLinear.
     */
    val leftLinear @Composable @JvmName("leftLinear") get() = getLeftLinear()
    val rightLinear @Composable @JvmName("rightLinear") get() = getRightLinear()

    @Composable
    fun getUpLinear() = IconPainter(painterResource(id = DrawableIds.ic_chevron_up_linear24))
}
