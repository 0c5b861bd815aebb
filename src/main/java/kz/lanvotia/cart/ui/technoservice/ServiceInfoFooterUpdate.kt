/*
 * Private composable wrapper that forwards a text and click handler to ServiceInfoFooter.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composable

@Composable
private fun ServiceInfoFooterUpdate(
    text: String,
    onClick: () -> Unit
) = ServiceInfoFooter(text, onClick)
