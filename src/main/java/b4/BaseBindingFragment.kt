package b4

import androidx.constraintlayout.compose.ConstrainedLayoutReference

// ConstraintLayout Compose's ConstrainedLayoutReference (a laid-out element's anchors) under the name that the product cards' constraints import.
typealias BaseBindingFragment = ConstrainedLayoutReference
