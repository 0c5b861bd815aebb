package shapes

/** The design system's surfaces that the profile's dialog names: a dialog's shape is the surface shape. */
object PdsSurfaceColors {
    val dialogShape = PdsShapes.surfaceShape
}
