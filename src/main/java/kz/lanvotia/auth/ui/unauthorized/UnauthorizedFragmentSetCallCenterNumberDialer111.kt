/*
 * A callback that pops the fragment's navigation back stack, returning to the previous destination
 * if there is one.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.navigation.fragment.findNavController

internal class UnauthorizedFragmentSetCallCenterNumberDialer111(private val f: UnauthorizedFragment) : Function0<Unit> {
    override fun invoke() {
        f.findNavController().popBackStack()
    }
}
