/*
 * Fixed set of tint markers; each is a separate field-less instance with no colour, compared only
 * by identity.
 */
package app.pds.icons

class IconTints {

    companion object {

        val primary = IconTints()

        val secondary = IconTints()

        val tertiary = IconTints()

        val accent = IconTints()

        val muted = IconTints()

        val success = IconTints()

        val warning = IconTints()

        val danger = IconTints()
    }
}
