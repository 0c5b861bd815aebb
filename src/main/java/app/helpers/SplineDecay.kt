/*
 * Supplies a Compose decay spec built on the spline-based float decay for the current density,
 * recreated only when the density value changes, and exposes the platform's scroll friction
 * constant.
 */
package app.helpers

import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.core.DecayAnimationSpec
import app.animation.DecaySpecImpl

@Composable
fun rememberSplineBasedDecay(): DecayAnimationSpec<Float> {
    val density = LocalDensity.current
    return remember(density.density) {
        DecaySpecImpl<Float>(SplineBasedFloatDecayAnimationSpec(density))
    }
}

val scrollFriction = ViewConfiguration.getScrollFriction()
