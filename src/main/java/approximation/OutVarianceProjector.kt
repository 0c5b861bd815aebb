/*
 * Substitutes type constructors during type substitution. A captured type constructor maps to its
 * captured projection, with star projections widened to an out-projection of their type. Every
 * other constructor maps to null.
 */
package approximation

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl

class OutVarianceProjector : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        // The safe cast returns null at once for any key that is not a captured type constructor.
        val projectedType = key as? CapturedTypeConstructor ?: return null
        // Star projections are replaced by an out-projection of their type
        return if (projectedType.getProjection().isStarProjection()) {
            TypeProjectionImpl(Variance.OUT_VARIANCE, projectedType.getProjection().getType())
        } else {
            // A non-star projection is returned exactly as captured, keeping its own variance.
            projectedType.getProjection()
        }
    }
}
