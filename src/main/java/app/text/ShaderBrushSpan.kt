/*
 * Applies a shader brush and an alpha to text paint. A color must be set through setColor before a
 * shader is applied; until then only alpha is written. The shader is cached with the color it was
 * built for and is rebuilt only when that color's value changes.
 */
package app.text

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import graphics.ShaderBrush
import rounding.MathRounding
import units.ColorValue

class ShaderBrushSpan(val shaderBrush: ShaderBrush, val alpha: Float) :
    CharacterStyle(),
    UpdateAppearance {
    private var color: ColorValue = ColorValue.Unspecified
    private var cachedShader: Pair<ColorValue, Shader>? = null

    fun setColor(color: ColorValue) {
        this.color = color
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // A NaN alpha leaves the paint's alpha untouched; other values are clamped to 0..1 and
        // then scaled to 0..255, so 2f becomes 255.
        if (!alpha.isNaN()) {
            textPaint.alpha = MathRounding.roundToInt(alpha.coerceIn(0f, 1f) * 255)
        }
        if (color == ColorValue.Unspecified) return

        val cached = cachedShader
        val shader =
            if (cached != null && cached.first.value == color.value) {
                cached.second
            } else {
                shaderBrush.createShader(color)
            }

        textPaint.shader = shader

        // The pair is stored on every call, including when the cached shader was reused.
        cachedShader = color to shader
    }
}
