/*
 * Returns the fragment's arguments bundle, throwing IllegalStateException through error when the
 * fragment was created without arguments.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.os.Bundle
import androidx.fragment.app.Fragment

class RequiredArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
