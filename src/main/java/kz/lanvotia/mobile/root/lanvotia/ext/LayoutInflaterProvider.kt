/*
 * Returns, on each call, a layout inflater for the fragment's context; requireContext throws if
 * the fragment is not attached.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import android.view.LayoutInflater
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

class LayoutInflaterProvider(
    private val fragment: SuperAppLanvotiaFragment
) : () -> LayoutInflater {

    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(fragment.requireContext())
    }
}
