/*
 * Each call returns the fragment's arguments bundle. If none were set, it throws
 * IllegalStateException with the fragment named in the message.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
