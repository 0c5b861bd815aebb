package iconset

/** The design system's icons, under the name the order details import. */
typealias PdsIcons = pdsicons.PdsIcons
