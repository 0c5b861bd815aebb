/*
 * Holds four fixed composable lambdas: an IIN label, a pre-payment card, a payment-method list and
 * an initial payment block. The last two create their own remembered state and pass empty
 * callbacks, so user actions change only local state. The payment list also takes its view model
 * from Hilt.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.payment.model2.PaymentAdapterModel
import delivery.DeliveryWarning
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * Each lambda is a val of an object, so it is built once and the same instance is reused on every
 * recomposition.
 */
internal object ComposableSingletons {
    /**
     * Both padding calls add up, so the label sits 16dp in from each side with 8dp below it.
     */
    val `lambda-1`: @Composable () -> Unit = {
        PdsText(
                text = stringResource(R.string.pre_payment_iin),
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(bottom = 8.dp)
                                .padding(horizontal = 16.dp),
                color = PDSTheme.colors.text.label
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        PrePaymentCard(
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp)
        )
    }

    /**
     * The remembered holders start empty (null, "" or DEFAULT) and keep their values across
     * recompositions, but they are lost when this Column leaves the composition.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Column {
            val selectedNumCredit = remember { mutableStateOf<String?>(null) }
            val selectedPeriodMonth = remember { mutableStateOf("") }
            val selectedNumCreditId = remember { mutableStateOf<String?>(null) }
            val initialPaymentText = remember { mutableStateOf("") }
            val initialPayment = remember { mutableStateOf(PDSInputState.DEFAULT) }
            val selectedPaymentAdapterModel = remember { mutableStateOf<PaymentAdapterModel?>(null) }

            // BuildPaymentMethods receives the holders themselves, not their values, so it can
            // write to them. hiltViewModel returns the instance scoped to the nearest
            // ViewModelStoreOwner.
            BuildPaymentMethods(
                    true,
                    selectedNumCredit,
                    selectedPeriodMonth,
                    selectedNumCreditId,
                    initialPaymentText,
                    initialPayment,
                    DeliveryWarning.None,
                    {},
                    {},
                    {},
                    selectedPaymentAdapterModel,
                    {},
                    hiltViewModel<OnePageCheckoutViewModel>(),
                    false
            )
        }
    }

    /**
     * Because the remember call sits inside the argument, the input state lasts across
     * recompositions of this block.
     */
    val `lambda-4`: @Composable () -> Unit = {
        InitialPaymentBlock(
                initialPaymentState = remember { mutableStateOf(PDSInputState.DEFAULT) },
                onTextChange = {},
                onInitialClick = {},
        )
    }
}
