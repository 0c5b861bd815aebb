package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The initial payment's info sheet (InitialPaymentBlockContent): the pre-payment's terms, as the payment block's sheet shows them. */
@Composable
internal fun InitialPaymentSheetBody() = PrePaymentCard(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 8.dp))
