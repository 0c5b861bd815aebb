package pdprefs

import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** The carousel's constraint references of its video button (icon), view counter (count) and video badge (video). */
class ConstraintRefs(
    val icon: ConstrainedLayoutReference,
    val count: ConstrainedLayoutReference,
    val video: ConstrainedLayoutReference,
)
