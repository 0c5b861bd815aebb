package app.animation

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec

/** The decay of any type that [floatSpec] makes of its float decay. */
class DecaySpecImpl<T>(floatSpec: FloatDecayAnimationSpec) : DecayAnimationSpec<T> by floatSpec.generateDecayAnimationSpec()
