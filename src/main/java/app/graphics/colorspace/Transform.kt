package app.graphics.colorspace

/** A colour space's transfer function on one component (PowerTransform, InversePowerTransform). */
fun interface Transform {
    fun apply(v: Double): Double
}
