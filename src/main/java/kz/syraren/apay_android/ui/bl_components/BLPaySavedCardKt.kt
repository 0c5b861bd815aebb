package kz.syraren.apay_android.ui.bl_components

import android.app.Activity
import app.errors.fromCode
import kz.syraren.apay_android.data.constant.ErrorsCode
import kz.syraren.apay_android.data.model.PaymentEntryResponse
import repository.RepositoryProvider
import sdk.config.openAcquiring
import sdk.config.openError
import sdk.config.openSuccess

/**
 * @description Business logic. Pays the payment with a saved card and opens the page of the
 * outcome: the bank's 3-D Secure page, success (code "0"), or the error page of the code.
 *
 * @param activity for the redirect
 * @param cardId the saved card
 * @param cvv the card's CVV as entered
 * */
fun blPaySavedCard(activity: Activity, cardId: String, cvv: String?) {
    RepositoryProvider.paymentsRepository?.paySavedCard(
        cardId,
        cvv,
        { openPaymentOutcome(activity, it) },
        { openError(ErrorsCode.error_1.code, activity) }
    )
}

/**
 * @description Business logic. Pays the payment with a new card, and opens the page of the outcome
 * as blPaySavedCard does.
 *
 * @param saveCard whether the payer asked to keep the card
 * */
fun blPayNewCard(activity: Activity, pan: String, expDate: String, cvv: String, saveCard: Boolean) {
    RepositoryProvider.paymentsRepository?.payNewCard(
        pan,
        expDate,
        cvv,
        saveCard,
        { openPaymentOutcome(activity, it) },
        { openError(ErrorsCode.error_1.code, activity) }
    )
}

private fun openPaymentOutcome(activity: Activity, paymentResponse: PaymentEntryResponse) {
    if (paymentResponse.isSecure3D == true) {
        openAcquiring(activity, paymentResponse.secure3D?.action)
    } else if (paymentResponse.errorCode != "0") {
        openError(fromCode(paymentResponse.errorCode?.toIntOrNull() ?: 1).code, activity)
    } else {
        openSuccess(activity)
    }
}
