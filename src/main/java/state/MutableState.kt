package state

/** A colour held as Compose state, as a component's colours hand it out (ui.compose.ColorsProvider). */
typealias MutableState = androidx.compose.runtime.State<androidx.compose.ui.graphics.Color>
