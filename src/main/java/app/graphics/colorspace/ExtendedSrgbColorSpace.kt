/*
 * Color space that limits each of its three components to -2..2. getMinValue and getMaxValue
 * report those bounds for every component index, and clamping, the z query and both packing paths
 * all run values through the companion clamp. clampVector and clampInPlace change the given array
 * and return that same array.
 */
package app.graphics.colorspace

import color.ColorPacker

class ExtendedSrgbColorSpace(
    name: String,
    id: Long,
    index: Int
) : ColorSpace2(name, id, index) {



    override fun clampVector(input: FloatArray) = clampInPlace(input)


    override fun getMinValue(component: Int) = -2f
    override fun getMaxValue(component: Int) = 2f

    override fun clampInPlace(input: FloatArray): FloatArray {
        input[0] = clamp(input[0])
        input[1] = clamp(input[1])
        input[2] = clamp(input[2])
        return input
    }

    override fun clampZ(x: Float, y: Float, z: Float) = clamp(z)

    /**
     * Only x, y and z are clamped; alpha goes to the packer unchanged.
     */
    override fun packWithSpace(x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace2): Long{
        return ColorPacker.pack(
            x = clamp(x),
            y = clamp(y),
            z = clamp(z),
            alpha = alpha,
            colorSpace = colorSpace
        )
    }

    // Clamped x bits go to the high 32 bits, clamped y bits to the low 32 bits.
    override fun packXy(x: Float, y: Float, z: Float) =
        ((clamp(x).toBits().toLong() shl 32) and -0x100000000 or
                (clamp(y).toBits().toLong() and 0xffffffffL))

    companion object {
        // coerceIn pins a value to the nearest bound: 3.5 gives 2, -7 gives -2, and 0.4 is kept.
        fun clamp(f: Float) = f.coerceIn(-2f, 2f)
    }
}
