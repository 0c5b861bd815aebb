/*
 * Private composable wrapper that passes an installations item and a modifier unchanged to
 * InstallmentContentHeader.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

@Composable
private fun InstallmentContentHeaderUpdate(
    item: CartServiceItem.InstallationsUi,
    modifier: Modifier
) = InstallmentContentHeader(item, modifier)
