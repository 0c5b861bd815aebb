/*
 * Fetches the user's profile and maps it into a checkout Customer. Every failure variant and Empty
 * is rebuilt as the same ApiResult variant with its fields copied, so callers see the repository's
 * outcome unchanged apart from the success payload.
 */
package kz.lanvotia.checkout.domain.usecases

import profile.ProfileRepository
import kz.lanvotia.domain.models.cartcontent.Contact
import kz.lanvotia.domain.models.cartcontent.Customer
import result.ApiResult

class GetCustomerUseCase(
    private val profileRepository: ProfileRepository
) {

    suspend operator fun invoke(): ApiResult<Customer> {
        // The when covers each ApiResult variant, and the success branch keeps the repository's
        // response code.
        return when (val result = profileRepository.getProfile()) {
            is ApiResult.Success -> {
                val data = result.data!!
                // Missing names become a single space, and a missing phone becomes an empty string
                // inside phones, while email and phone are passed as they are.
                ApiResult.Success(
                    Customer(
                        contact = Contact(
                            email = data.email,
                            phone = data.phone,
                            phones = listOf(data.phone ?: "")
                        ),
                        firstName = data.firstname ?: " ",
                        lastName = data.lastname ?: " ",
                        middleName = data.patronymic ?: " ",
                    ),
                    code = result.code
                )
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                result.message,
                result.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.error,
                result.errorInfo,
                result.field
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
