/*
 * Fixed set of size markers; each is a separate field-less instance, so only identity tells them
 * apart.
 */
package app.pds.icons

class IconSizes {

    companion object {

        val small = IconSizes()

        val medium = IconSizes()

        val large = IconSizes()

        val xLarge = IconSizes()

        val xxLarge = IconSizes()

        val compact = IconSizes()

        val wide = IconSizes()

        val tall = IconSizes()
    }
}
