/*
 * Returns the fragment's argument Bundle, read when invoked.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import android.os.Bundle
import androidx.fragment.app.Fragment

    class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    /**
     * If no arguments were set, this throws IllegalStateException rather than returning null.
     */
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
