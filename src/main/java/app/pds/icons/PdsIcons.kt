package app.pds.icons

/** The design system's icons, by group; each group's icons are extension properties (app.icons4). */
object PdsIcons {
    object Socials
}
