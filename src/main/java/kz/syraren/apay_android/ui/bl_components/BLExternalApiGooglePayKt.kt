/*
 * Loads Google Pay merchant settings into SdkConfig and submits a Google Pay token for payment.
 * blGetGooglePayMerchantIdAndGateway stores gatewayMerchantId in SdkConfig.cardMask and gateway in
 * SdkConfig.returnUrl before calling onSuccess. blProcessGooglePay Base64-encodes the token, sends
 * it to the payments repository, and opens an error, 3-D Secure or success screen for the outcome.
 */
package kz.syraren.apay_android.ui.bl_components

import repository.RepositoryProvider
import android.util.Base64
import androidx.activity.ComponentActivity
import app.errors.fromCode
import java.nio.charset.Charset
import kz.syraren.apay_android.data.constant.ErrorsCode
import kz.syraren.apay_android.data.model.GooglePayMerchantResponse
import sdk.config.openAcquiring
import sdk.config.openError
import sdk.config.openSuccess
import sdk.config.SdkConfig

/**
 * @description Business logic. Returns Google Merchant parameters
 *
 * @param onError method will be called if something went wrong
 * @param onSuccess method will be called with body [GooglePayMerchantResponse]
 *
 * @return no-return type
 * */
fun blGetGooglePayMerchantIdAndGateway(
    onError: () -> Unit,
    onSuccess: (GooglePayMerchantResponse) -> Unit,
) {
    // If googlePayRepository is null, the call is skipped and neither callback runs.
    RepositoryProvider.googlePayRepository?.getGooglePayMerchant(
        { googlePayMerchantResponse ->
            val ptkn = SdkConfig.token
            SdkConfig.cardMask = googlePayMerchantResponse.gatewayMerchantId
            SdkConfig.returnUrl = googlePayMerchantResponse.gateway
            onSuccess(googlePayMerchantResponse)
        },
        {
            onError()
        }
    )
}

/**
 * @description Business logic. Pay by card
 *
 * @param activity for redirect to 3dsecure
 * @param googlePayToken Payment Method Token
 *
 * */
fun blProcessGooglePay(activity: ComponentActivity, googlePayToken: String) {
    // NO_WRAP keeps the Base64 text on one line, with no line breaks.
    val base64CipherText = Base64.encodeToString(
        googlePayToken.toByteArray(Charset.forName("UTF-8")),
        Base64.NO_WRAP
    )

    RepositoryProvider.paymentsRepository?.processGooglePay(
        base64CipherText,
        { paymentResponse ->
            val isSuccessful = paymentResponse.errorCode == "0"

            // A null errorCode also counts as failure and falls back to code 1. For example, "0"
            // passes, while "5002" goes to fromCode(5002).
            if (!isSuccessful) {
                openError(
                    fromCode(
                        paymentResponse.errorCode?.toInt() ?: 1
                    ).code, activity
                )
            } else if (paymentResponse.isSecure3D == true) {
                // The 3-D Secure action passed here may be null.
                openAcquiring(
                    activity,
                    paymentResponse.secure3D?.action
                )
            } else {
                openSuccess(activity)
            }
        },
        {
            // A failed request whose error body contains "invalid pan" maps to error_5002.
            // Anything else, including a null response, maps to error_1.
            if (it?.errorBody()?.string()?.contains("invalid pan") == true) {
                openError(
                    ErrorsCode.error_5002.code,
                    activity
                )
            } else {
                openError(
                    ErrorsCode.error_1.code,
                    activity
                )
            }
        }
    )

}
