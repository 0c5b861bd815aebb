/*
 * Wraps a Compose Color as a typed icon colour and offers named palette entries taken from the
 * current theme. Each named getter is composable: it reads the PDSColors from the local returned
 * by getLocalColors when it is called and wraps one of its fields. The result therefore follows
 * whichever palette the enclosing composition supplies. A new wrapper is built on every read, so
 * equality and hashing go by the wrapped Color rather than by identity.
 */
package app.pds.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import colors.PDSColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors

class IconColor(val value: Color) {

    /**
     * Two wrappers are equal when their colours match, so blue100 and secondary100, which both
     * wrap textBlack20, compare equal.
     */
    override fun equals(other: Any?) = other is IconColor && other.value == value

    /**
     * Hashes the colour alone, which keeps hashCode consistent with equals when wrappers are used
     * as map keys or in sets.
     */
    override fun hashCode(): Int = value.hashCode()

    companion object {

        val blue100: IconColor
            @Composable
            get() {
                // The palette is looked up on every read rather than cached, which is why this
                // getter, like its siblings, must run inside a composable.
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.neutralColors.textBlack20)
            }

        val green100: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.additionalColors.bgSearchColor)
            }

        val green110: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.additionalColors.promocodecolor)
            }

        val grey30: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.backgroundColors.base)
            }

        val grey65: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.backgroundColors.mediumDark)
            }

        val grey90: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.backgroundColors.lightGrey)
            }

        val orange100: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.primaryColors.error)
            }

        val red110: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.badgeColors.qrcode)
            }

        // Secondary uses the same shade as blue100.
        val secondary100: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.neutralColors.textBlack20)
            }

        val yellow100: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.warning.main)
            }

        // The white entry wraps the specialColors.gosCert field of the active palette, not a fixed
        // colour constant.
        val white: IconColor
            @Composable
            get() {
                val colors: PDSColors = getLocalColors().current
                return IconColor(colors.specialColors.gosCert)
            }
    }
}
