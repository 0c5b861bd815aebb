/*
 * Returns the fragment's argument bundle, and throws IllegalStateException naming the fragment
 * when no arguments were set.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import android.os.Bundle
import androidx.fragment.app.Fragment

class SignContractArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
