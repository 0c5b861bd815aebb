/*
 * Shows the payment-type choice screen in Compose, inside PDSTheme, with a top bar that has
 * navigation and takes its title from profile_offline_buy. When the screen reports a chosen type,
 * the fragment navigates with ChoosePaymentToCartAction carrying that type. Back press runs the
 * base handling and then finishes the host activity.
 */
package kz.lanvotia.mobile.broker.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import app.cart3.BaseFragment
import app.cart3.ChoosePaymentToCartAction
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar

class ChoosePaymentTypeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = setContent {
        PDSTheme{
            ChoosePaymentTypeScreen(
                content = {
                    PdsTopAppBar(
                        title = stringResource(R.string.profile_offline_buy),
                        hasNavigation = true,
                    )
                },
                onPaymentTypeChanged = { type ->
                    findNavController().navigate(ChoosePaymentToCartAction(type))
                },
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishing here means back from this screen ends the whole activity rather than only
        // leaving this fragment, and it happens after the base handling has run.
        requireActivity().finish()
    }
}
