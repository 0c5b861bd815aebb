package pdsicons

/**
 * The design system's icons; each icon is an extension property in its own package
 * (kz.lanvotia.mobile.pixeldesignsystem.compose.icons.<name>).
 */
object PdsIcons
