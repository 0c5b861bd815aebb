/*
 * Builds a StaticLayout in three steps: it obtains a builder, applies the settings available on
 * every level, and adds justification, fallback spacing and line-break config only at SDK 26, 28
 * and 33.
 */
package app.textlayout

import android.os.Build.VERSION.SDK_INT
import android.text.StaticLayout

internal class StaticLayoutFactoryImpl : StaticLayoutFactory {
    override fun create(params: StaticLayoutParams): StaticLayout {
        val builder = StaticLayout.Builder.obtain(
            params.a, params.b, params.c, params.d, params.e
        ).apply {
            setTextDirection(params.f)
            setAlignment(params.g)
            setMaxLines(params.h)
            setEllipsize(params.i)
            setEllipsizedWidth(params.j)
            setLineSpacing(params.l, params.k)
            setIncludePad(params.n)
            setBreakStrategy(params.p)
            setHyphenationFrequency(params.s)
            setIndents(params.t, params.u)
        }
        // These SDK checks keep the RequiresApi helpers from running on devices where the builder
        // lacks those methods.
        if (SDK_INT >= 26) applyJustificationMode(builder, params.m)
        if (SDK_INT >= 28) applyFallbackLineSpacing(builder, params.o)
        if (SDK_INT >= 33) applyLineBreakConfig(builder, params.q, params.r)
        return builder.build()
    }
}
