/*
 * Fixed set of stroke markers; each is a separate field-less instance, so only identity tells them
 * apart.
 */
package app.pds.icons

class IconStrokes {

    companion object {

        val thin = IconStrokes()

        val regular = IconStrokes()

        val medium = IconStrokes()

        val heavy = IconStrokes()

        val dashed = IconStrokes()

        val dotted = IconStrokes()

        val solid = IconStrokes()
    }
}
