package repository

import app.payment.model.ReceiverItem
import result.ApiResult

/** The user's saved receivers, as ReceiversRepositoryImpl keeps them (a cache refreshed after each change). */
interface ReceiversRepository {
    suspend fun loadReceivers(forceRefresh: Boolean): ApiResult<List<ReceiverItem>>

    suspend fun deleteReceiver(id: String): ApiResult<Unit>

    suspend fun editReceiver(id: String, firstName: String, phone: String, isDefault: Boolean?): ApiResult<Unit>

    /** Answers the new receiver's id. */
    suspend fun createReceiver(firstName: String, phone: String): ApiResult<String>
}
