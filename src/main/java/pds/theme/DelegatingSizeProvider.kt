package pds.theme

import e3.s1_2

import x3.g_2

class DelegatingSizeProvider(
    val delegate: s1_2
) : s1_2 {
    override fun a(): Long = delegate.a()

    /**
     * Always reports a fixed 40 by 40 size; other values come from the delegate.
     */
    override fun d(): Long =
        g_2.b(
            (40f),
            (40f)
        )

    override fun c(): Long = delegate.c()

    override fun b(): Long = delegate.b()

    override fun e(): Float = delegate.e()
}
