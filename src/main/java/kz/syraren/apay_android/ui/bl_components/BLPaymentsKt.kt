package kz.syraren.apay_android.ui.bl_components

import repository.RepositoryProvider
import app.product.Token
import sdk.config.SdkConfig

/**
 * @description Business logic.
 * Makes [createPayment()] next [updateToken()] calls
 *
 * @param onSuccess method will be called with body [Token()]
 * @param onError method will be called if something went wrong
 *
 * @return no-return type
 * */
fun blCreatePayment(
    authToken: String,
    failureCallback: String,
    successCallback: String,
    type: Int,
    amount: Double,
    invoiceId: String,
    orderNumber: String,
    isRecurrent: Boolean?,
    isPreAuth: Boolean?,
    isSaveCard: Boolean?,
    isSecure3D: Boolean?,
    items: List<Item>?,
    receipt: List<Item>?,
    onSuccess: (Token) -> Unit,
    onError: () -> Unit,
) {
    // Throws before any request if the repository is not set.
    val repository = RepositoryProvider.createPaymentRepository!!
    // This is stored before the request so that updateToken can later replace it and the success
    // path reads it back.
    SdkConfig.accountNumber = authToken
    repository.createPayment(
        failureCallback,
        successCallback,
        type,
        amount,
        invoiceId,
        orderNumber,
        isRecurrent,
        isPreAuth,
        isSaveCard,
        isSecure3D,
        items,
        receipt,
        success = {
            val paymentId = it.id!!
            RepositoryProvider.authRepository?.updateToken(
                paymentId,
                {
                    // The token comes from SdkConfig after updateToken, not from the create
                    // response; null becomes an empty string.
                    onSuccess(Token(SdkConfig.accountNumber ?: ""))
                },
                {
                    onError()
                }
            )
        },
        error = {
            onError()
        }
    )
}
