package app.ui.layout

/** ConstraintLayout's layout state, under the name the constraint pieces import. */
typealias LayoutState = androidx.constraintlayout.compose.State
