package app.pds.icons

import androidx.compose.runtime.Composable
import app.pds.theme.PDSColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors

/**
 * Equality and hash depend only on the packed color value, so two instances built from the same
 * palette entry compare equal.
 */
class IconColor(val value: Long) {

    override fun equals(other: Any?) = other is IconColor && other.value == value

    override fun hashCode(): Int = value.hashCode()

    companion object {

        // Reads the palette from the current composition, so it must be called from a composable;
        // the result follows the active theme.
        @Composable
        fun getBlue100(): IconColor {
            // The cast throws ClassCastException if the local colors provided here are not
            // PDSColors.
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.blue.blue100)
        }

        @Composable
        fun getGreen100(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.green.green100)
        }

        @Composable
        fun getGreen110(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.green.green110)
        }

        @Composable
        fun getGrey30(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.grey.grey30)
        }

        @Composable
        fun getGrey65(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.grey.grey65)
        }

        @Composable
        fun getGrey90(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.grey.grey90)
        }

        @Composable
        fun getOrange100(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.orange.orange100)
        }

        @Composable
        fun getRed110(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.red.red110)
        }

        // Secondary uses the same shade as blue100.
        @Composable
        fun getSecondary100(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.blue.blue100)
        }

        @Composable
        fun getWhite(): IconColor {
            val colors = getLocalColors().current as PDSColors
            return IconColor(colors.base.white)
        }
    }
}
