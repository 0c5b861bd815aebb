/*
 * Returns the user's receiver list, creating one receiver from the profile when the loaded list is
 * empty. The calls run in order, each only after the previous one succeeds: load receivers, fetch
 * the profile, create a receiver, then load the list again. Any Failure from these calls is
 * rebuilt as the same subtype with the same fields. Empty is passed through as Empty.
 */
package kz.lanvotia.profile.domain.usecases.receiver

import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import app.payment.model.ReceiverItem
import repository.ReceiversRepository
import result.ApiResult
import usecase.CreateReceiverUseCase

/**
 * receiversRepository is used for both loads, getProfileUseCase is invoked as a function, and only
 * the repository inside receiverCreateUseCase is used.
 */
class ReceiversUseCase(
    val receiversRepository: ReceiversRepository,
    val getProfileUseCase: GetProfileUseCase,
    val receiverCreateUseCase: CreateReceiverUseCase
) {
    // Loads the receivers; when none exist yet, creates one from the profile and reloads the list.
    suspend operator fun invoke(shouldReload: Boolean): ApiResult<List<ReceiverItem>> {
        return when (val result = receiversRepository.loadReceivers(shouldReload)) {
            is ApiResult.Success -> {
                // A Success must carry a non-null list; a null value throws NullPointerException
                // here.
                with(result.value!!) {
                    if (isNotEmpty()) {
                        // The loaded list is returned in a new Success whose second argument is
                        // null.
                        ApiResult.Success(this, null)
                    } else {
                        when (val result = getProfileUseCase()) {
                            is ApiResult.Success -> {
                                with(result.value!!) {
                                    // Builds the receiver name from the profile: firstname "Aru"
                                    // with lastname "Sadyk" gives "Aru Sadyk", and a null lastname
                                    // gives "Aru " with a trailing space.
                                    val fl = buildString {
                                        append(firstname)
                                        append(" ")
                                        append(lastname.orEmpty())
                                    }
                                    // Calls createReceiver directly on the use case's repository;
                                    // a null phone is sent as an empty string.
                                    when (val stringApi = receiverCreateUseCase.receiverRepository.createReceiver(fl, phone.orEmpty())) {
                                        is ApiResult.Success -> {
                                            // The created value is not read; the null check is its
                                            // only effect.
                                            with(stringApi.value!!) {
                                                // The reload result is returned as it is, even if
                                                // the list is still empty, so each call creates at
                                                // most one receiver.
                                                return receiversRepository.loadReceivers(forceRefresh = false)
                                            }
                                        }
                                        is ApiResult.Failure -> {
                                            // Each failure from creation is rebuilt as the same
                                            // subtype with the same fields, then returned as the
                                            // list result.
                                            return stringApi.run {
                                                when (this) {
                                                    is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(message, errorInfo)
                                                    is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(error, errorInfo, field)
                                                    is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                                                    is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(message)
                                                }
                                            }
                                        }
                                        is ApiResult.Empty -> return ApiResult.Empty
                                    }
                                }
                            }
                            is ApiResult.Failure -> return result.run {
                                // A profile failure is mapped the same way, so nothing is created.
                                when (this) {
                                    is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(message, errorInfo)
                                    is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(error, errorInfo, field)
                                    is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                                    is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(message)
                                }
                            }
                            is ApiResult.Empty -> return ApiResult.Empty
                        }
                    }
                }
            }
            is ApiResult.Failure -> result.run {
                // A failure from the first load is mapped the same way, and the profile is never
                // fetched.
                when (this) {
                    is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(message, errorInfo)
                    is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(error, errorInfo, field)
                    is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                    is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(message)
                }
            }
            is ApiResult.Empty -> ApiResult.Empty
        }

    }


}
