package app.pds.icons

/** The cross icons, one per style (icons.Linear gives the linear one). */
object CrossIcons
