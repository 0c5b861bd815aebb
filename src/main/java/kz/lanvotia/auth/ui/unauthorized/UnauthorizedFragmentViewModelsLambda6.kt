/*
 * Returns the fragment it holds as is, for Lambda7 to use as the ViewModel owner.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.fragment.app.Fragment

class UnauthorizedFragmentViewModelsLambda6(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
