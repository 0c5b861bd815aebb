// Stand-in for Google Pay's activity-result contract (com.google.android.gms:play-services-wallet,
// refused by the registry): the payment sheet's task, once complete, is its result at once (its
// payment data, or the status of its failure); nothing is launched.
package com.google.android.gms.wallet.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

class ApiTaskResult<T>(val result: T?, val status: Status)

object TaskResultContracts {
    class GetPaymentDataResult : ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>>() {
        override fun createIntent(context: Context, input: Task<PaymentData>): Intent = Intent()

        override fun getSynchronousResult(
            context: Context,
            input: Task<PaymentData>,
        ): SynchronousResult<ApiTaskResult<PaymentData>>? {
            if (!input.isComplete) return null
            val result: ApiTaskResult<PaymentData> = when {
                input.isSuccessful -> ApiTaskResult(input.result, Status.RESULT_SUCCESS)
                input.isCanceled -> ApiTaskResult(null, Status.RESULT_CANCELED)
                else -> ApiTaskResult(null, (input.exception as? ApiException)?.status ?: Status.RESULT_INTERNAL_ERROR)
            }
            return SynchronousResult(result)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ApiTaskResult<PaymentData> =
            ApiTaskResult(null, Status.RESULT_CANCELED)
    }
}
