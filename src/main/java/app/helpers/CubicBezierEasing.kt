/*
 * Builds a 101-entry lookup table for one cubic Bezier curve when the companion initialises, then
 * answers queries by linear interpolation between neighbouring entries. The init block fills
 * splinePositions once, and solveCurve only reads it, returning the interpolated position with its
 * local slope as a FlingResult.
 */
package app.helpers

class CubicBezierEasing {
    public companion object {
        @JvmField
        val splinePositions = FloatArray(101)

        // Samples the spline at 100 even steps by bisection; the second table is computed but not kept
        init {
            val table = FloatArray(101)
            // low is not reset per sample: the targets i/100 rise with i, so the previous sample's
            // parameter is a valid lower bound for the next bisection.
            var low = 0f
            var lowSecond = 0f
            for (i in 0 until 100) {
                val x: Float = i / 100f
                var high = 1.0f
                var t = 0f
                var u = 0f
                var weight = 0f
                var cube = 0f
                while (true) {
                    t = (high - low) / 2.0f + low
                    u = 1.0f - t
                    weight = t * 3.0f * u
                    cube = t * t * t
                    // Input coordinate of a Bezier with control values 0.175 and 0.35 and end
                    // value 1 at parameter t; the search halves [low, high] until this lies within
                    // 1e-5 of x.
                    val currentX = (t * 0.35000002f + u * 0.175f) * weight + cube
                    if (Math.abs(currentX - x) < 1e-05) {
                        break
                    }
                    if (currentX > x) {
                        high = t
                    } else {
                        low = t
                    }
                }
                // Output coordinate at that same t, with control values 0.5 and 1.
                splinePositions[i] = (u * 0.5f + t) * weight + cube

                var highSecond = 1.0f
                var s = 0f
                var v = 0f
                var weightSecond = 0f
                var cubeSecond = 0f
                while (true) {
                    s = (highSecond - lowSecond) / 2.0f + lowSecond
                    v = 1.0f - s
                    weightSecond = s * 3.0f * v
                    cubeSecond = s * s * s
                    val currentX = (v * 0.5f + s) * weightSecond + cubeSecond
                    if (Math.abs(currentX - x) < 1e-05) {
                        break
                    }
                    if (currentX > x) {
                        highSecond = s
                    } else {
                        lowSecond = s
                    }
                }
                table[i] = (s * 0.35000002f + v * 0.175f) * weightSecond + cubeSecond
            }
            table[100] = 1f
            splinePositions[100] = 1f
        }

        @JvmStatic
        fun solveCurve(x: Float): FlingResult {
            // Example: x = 0.255 gives index 25, slope (p[26] - p[25]) / 0.01 and coefficient
            // p[25] + 0.005 * slope. Any x from 1 upward takes the else branch, while x at or
            // below -0.01 gives a negative index and the array read throws.
            val index = (x * 100).toInt()
            if (index < 100) {
                val start = index / 100f
                val end = (index + 1) / 100f
                val slope = (splinePositions[index + 1] - splinePositions[index]) / (end - start)
                val coefficient = splinePositions[index] + (x - start) * slope
                return FlingResult(coefficient, slope)
            } else {
                return FlingResult(1f, 0f)
            }
        }
    }

    public data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)
}
