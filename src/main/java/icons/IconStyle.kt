package icons

import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize

/** How a design-system icon is drawn: its size. */
class IconStyle(val size: IconSize) {
    companion object {
        fun regular() = IconStyle(IconSize.s24)
    }
}
