package kz.syraren.apay_android.network.repository

import java.util.HashMap
import syraren.api.ApayApi
import kz.syraren.apay_android.data.model.PaymentCreateResponse
import kz.syraren.apay_android.network.base.safeApiFlowCall
import kz.syraren.apay_android.network.coroutines.BaseCoroutineDelegate
import kz.syraren.apay_android.ui.bl_components.Item
import retrofit2.Response
import kotlinx.coroutines.flow.Flow

internal class CreatePaymentRepository(private val api: ApayApi) {
    private val coroutineDelegate = BaseCoroutineDelegate()

    /** Creates the payment of an order (POST api/v1/payments); flags left null are not sent. */
    fun createPayment(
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
        success: (PaymentCreateResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        val body = HashMap<String, Any>()
        body["failure_back_url"] = failureCallback
        body["success_back_url"] = successCallback
        body["payment_type"] = type
        body["amount"] = amount
        body["invoice_id"] = invoiceId
        body["order_number"] = orderNumber
        isRecurrent?.let { body["is_recurrent"] = it }
        isPreAuth?.let { body["is_pre_auth"] = it }
        isSaveCard?.let { body["is_save_card"] = it }
        isSecure3D?.let { body["is_secure3d"] = it }
        items?.let { body["items"] = it }
        receipt?.let { body["receipt"] = it }
        execute(
            null,
            { safeApiFlowCall { api.createPayment(body) } },
            { response -> response.body()?.let { success(it) } ?: error(response) },
            error
        )
    }

    fun <T> execute(
        tag: Any?,
        requestFlow: suspend () -> Flow<T>,
        result: (T) -> Unit,
        error: (Response<T>) -> Unit
    ) {
        coroutineDelegate.execute(tag, requestFlow, result, error)
    }
}
