/*
 * Returns the fragment's arguments Bundle on each call, failing with IllegalStateException when
 * none were set.
 */
package kz.lanvotia.mobile.screens.productDetails

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentNavArgsProvider(private val fragment: Fragment) :
    () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: error("Fragment $fragment has null arguments")
}
