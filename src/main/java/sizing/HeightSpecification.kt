package sizing

/** A component's height as its shape is chosen for it (ui.compose.ShapeFactory). */
class HeightSpecification
