/*
 * Fixed set of shape markers; each is a separate field-less instance, compared only by identity.
 */
package app.pds.icons

class IconShapes {

    companion object {

        val round = IconShapes()

        val square = IconShapes()

        val rounded = IconShapes()

        val sharp = IconShapes()

        val pill = IconShapes()

        val circle = IconShapes()

        val tile = IconShapes()
    }
}
