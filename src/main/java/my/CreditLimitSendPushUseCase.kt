package my

import result.ApiResult
import sync.data.CountRepository

/**
 * Reports the credit-limit block the client was shown (the broker offers' credit-limit push), through the
 * credit-limit repository's notification.
 */
class CreditLimitSendPushUseCase(private val repository: CountRepository) {
    suspend operator fun invoke(): ApiResult<Unit> = repository.getTotal()
}
