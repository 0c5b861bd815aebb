package kz.lanvotia.mobile.pixeldesignsystem

import e3.s0_2

class ClickableDebounceInspector(
    private val onClick: () -> Unit
) : (s0_2) -> Unit {

    /**
     * The click callback is exposed through the field a of the inspector info.
     */
    override fun invoke(info: s0_2) {
        info.a = onClick
    }

}
