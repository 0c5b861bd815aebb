/*
 * Returns the fragment's arguments Bundle on each call and throws IllegalStateException naming the
 * fragment when the arguments are null.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import android.os.Bundle
import androidx.fragment.app.Fragment

class OnePageCheckoutFragmentSpecialNavArgs1(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        } else {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
