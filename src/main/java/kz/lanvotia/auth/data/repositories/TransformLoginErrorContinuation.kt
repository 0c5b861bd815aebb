/*
 * invokeSuspend stores data in result and sets label's top bit. It then calls transformLoginError
 * with error, which must be set beforehand or the !! throws.
 */
package kz.lanvotia.auth.data.repositories

import result.ErrorInfo

internal class TransformLoginErrorContinuation(
    private val repository: AuthRepositoryImpl
) {
    var error: ErrorInfo? = null
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(data: Any?): Any? {
        result = data
        label = label or Int.MIN_VALUE
        return repository.transformLoginError(null, error!!)
    }

}
