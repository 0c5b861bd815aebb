package kz.lanvotia.checkoutv2.ui.onepage.customer

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import fragments.findFragment
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.common.FullBlockCommon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import pds.theme.PdsTheme

/**
 * The signed-in customer's block: their phone, name and e-mail; its edit opens the customer's sheet
 * (EditCustomerBottomSheet) on the page.
 */
@Composable
fun CustomerAuthorizedBlockVM(customer: CustomerState.Authorized, viewModel: OnePageCheckoutViewModel = viewModel()) {
    val activity = PdsTheme.activity
    FullBlockCommon(
        title = stringResource(R.string.checkout_step_customer),
        onEditClick = {
            val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
            findFragment(activity)?.showBottomSheet(sheetState) { EditCustomerBottomSheet(sheetState, viewModel) }
        },
    ) {
        Column {
            listOf(customer.phone, listOfNotNull(customer.name, customer.lastName).joinToString(" ").trim(), customer.mail)
                .filter { it.isNotBlank() }
                .forEach { PdsText(it, color = PDSTheme.colors.text.primary) }
        }
    }
}
