package kz.lanvotia.mobile.screens.mainnew

import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

/**
 * True only when the grandparent fragment is a SuperAppLanvotiaFragment that is both visible and
 * enabled; any other host gives false.
 */
class SuperAppVisibilityCheck(
    private val fragment: MainNewFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        val parentParentFragment = fragment.parentFragment?.parentFragment
        if (parentParentFragment !is SuperAppLanvotiaFragment) return false
        if (!parentParentFragment.isSuperAppVisible) return false

        val superApp = fragment.parentFragment?.parentFragment as? SuperAppLanvotiaFragment
        return superApp?.isEnabled == true
    }
}
