package app.animation

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec

/** Compose's DecayAnimationSpec under the name its importers use. */
typealias DecaySpec<T> = DecayAnimationSpec<T>

/** The decay of any type that [floatSpec] makes of its float decay. */
class DecaySpecImpl<T>(floatSpec: FloatDecayAnimationSpec) : DecayAnimationSpec<T> by floatSpec.generateDecayAnimationSpec()
