package pdsicons

/** The design system's edit icons; each style is an extension property (e.g. icons.Linear). */
object EditIcons
