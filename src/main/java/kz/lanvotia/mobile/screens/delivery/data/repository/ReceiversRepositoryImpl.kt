/*
 * Keeps an in-memory list of delivery receivers fetched through LoyaltyApi, and exposes load,
 * delete, edit and create as ApiResult calls. loadReceivers serves the cached list unless the
 * cache is empty or a refresh is forced. Otherwise it fetches the list, drops incomplete entries,
 * reformats phones and replaces the cache only on success. Delete, edit and create each reload the
 * list after a successful server call, and the reload's own result is ignored.
 */
package kz.lanvotia.mobile.screens.delivery.data.repository

import app.payment.model.ReceiverItem
import h80.LoyaltyApi
import jf0.PhoneFormatter
import kz.lanvotia.mobile.screens.delivery.data.models.receiver.ReceiverCreateRequest
import kz.lanvotia.mobile.screens.delivery.data.models.receiver.ReceiverEditRequest
import repository.ReceiversRepository
import result.ApiResult
import result.map
import result.onSuccess

class ReceiversRepositoryImpl(
    private val receiversApi: LoyaltyApi
) : ReceiversRepository {

    /**
     * Shared by every method and replaced only after a successful fetch, so a failed refresh
     * leaves the previous list in place.
     */
    private val cachedReceivers = mutableListOf<ReceiverItem>()

    override suspend fun loadReceivers(
        forceRefresh: Boolean
    ): ApiResult<List<ReceiverItem>> {
        // An empty cache counts as not loaded, so an account with no receivers reaches the network
        // on every call.
        if (cachedReceivers.isNotEmpty() && !forceRefresh) {
            // A copy of the cache is returned, so a later refresh does not change the list the
            // caller already holds.
            return ApiResult.Success(cachedReceivers.toList(), null)
        }

        val result = receiversApi.getReceivers()
            .map { listDto ->
                listDto.receivers.mapNotNull { dto ->
                    // Receivers without a phone or a first name are skipped
                    val phone = dto.phone?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                    val firstName = dto.firstName?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null

                    ReceiverItem(
                        id = dto.id.orEmpty(),
                        firstName = firstName,
                        lastName = dto.lastName.orEmpty(),
                        phone = PhoneFormatter.format(
                            PhoneFormatter.clean(phone)
                        ),
                        email = dto.email.orEmpty(),
                        isDefault = dto.isDefault ?: false
                    )
                }
            }

        result.onSuccess {
            cachedReceivers.clear()
            cachedReceivers.addAll(it)
        }

        return result
    }

    override suspend fun deleteReceiver(id: String): ApiResult<Unit> {
        val result = receiversApi.deleteReceiver(id)
        if (result is ApiResult.Success) {
            // If this reload fails, the delete still reports success and the cache keeps the old
            // list.
            loadReceivers(forceRefresh = true)
        }
        return result
    }

    override suspend fun editReceiver(
        id: String,
        firstName: String,
        phone: String,
        isDefault: Boolean?
    ): ApiResult<Unit> {
        val result = receiversApi.editReceiver(
            ReceiverEditRequest(
                id = id,
                firstName = firstName,
                phone = phone,
                isDefault = isDefault
            )
        )
        if (result is ApiResult.Success) {
            loadReceivers(forceRefresh = true)
        }
        return result
    }

    override suspend fun createReceiver(
        firstName: String,
        phone: String,
    ): ApiResult<String> {
        val result = receiversApi.createReceiver(
            ReceiverCreateRequest(
                firstName = firstName,
                phone = phone,
            )
        )

        if (result is ApiResult.Success) {
            loadReceivers(forceRefresh = true)
        }

        // Only the new receiver's id reaches the caller.
        return result.map { it.id }
    }
}
