package constraints

import androidx.constraintlayout.compose.ConstraintSetScope

// ConstraintLayout Compose's ConstraintSetScope (createRefFor, constrain) under the name that the product list screen's constraint set imports.
typealias ConstraintSetBuilder = ConstraintSetScope
