package approximation

import captured.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.n_2
import types.TypeConstructor
import types.TypeProjection
import types.TypeProjectionImpl

class OutVarianceProjector : n_2() {
    override fun h(key: TypeConstructor): TypeProjection? {
        // Only captured type constructors are substituted; every other constructor maps to null
        // and is left as it is.
        val projectedType = key as? CapturedTypeConstructor ?: return null
        // Star projections are replaced by an out-projection of their type
        return if (projectedType.getProjection().isStarProjection()) {
            TypeProjectionImpl(projectedType.getProjection().getType(), Variance.OUT_VARIANCE)
        } else {
            projectedType.getProjection()
        }
    }
}
