/*
 * Interpolates between two values at a fixed fraction of 0.1 through MathUtils.lerp. Equality,
 * hashing and text output all rest on that fraction. equals uses Float.compareTo and hashCode uses
 * the raw float bits, so the two stay consistent for NaN and -0f.
 */
package ui.compose

import app.helpers.StringUtils
import androidx.compose.ui.unit.Density
import util.MathUtils

class FractionalThreshold : Threshold {
    val fraction: Float = 0.1f

    override fun Density.interpolate(
        a: Float,
        b: Float
    ): Float {
        return MathUtils.lerp(a, b, fraction)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FractionalThreshold) {
            return false
        }
        return fraction.compareTo(other.fraction) == 0
    }

    override fun hashCode(): Int {
        return fraction.toBits()
    }

    override fun toString(): String {
        return StringUtils.appendAndBuild(StringBuilder("FractionalThreshold(fraction="), fraction, ')')
    }
}
