/*
 * Switches the login form between password and SMS modes. When clickAuth is true, the password
 * block is hidden and the button offers password login. When it is false or null, the block shows
 * and the button offers SMS login.
 */
package kz.lanvotia.auth.ui.unauthorized

import android.view.View
import authresources.AuthStrings

internal class UnauthorizedFragmentSetViewsVisibility1(
    private val fragment: UnauthorizedFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(clickAuth: Boolean?) {
        if (clickAuth == true) {
            fragment.binding.llPassword.visibility = View.GONE
            fragment.binding.btnEnterPassword.text = fragment.getString(AuthStrings.login_with_password)
        } else {
            fragment.binding.llPassword.visibility = View.VISIBLE
            fragment.binding.btnEnterPassword.text = fragment.getString(AuthStrings.login_with_sms)
        }
    }
}
