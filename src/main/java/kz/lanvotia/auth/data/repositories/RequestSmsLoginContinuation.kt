/*
 * invokeSuspend stores the incoming data in result and sets the top bit of label. It then calls
 * requestSMSLogin with both arguments null and returns whatever that call returns.
 */
package kz.lanvotia.auth.data.repositories

internal class RequestSmsLoginContinuation(
    private val repository: AuthRepositoryImpl,
) {
    var savedRepository: AuthRepositoryImpl? = null
    var result: Any? = null
    var label: Int = 0
    suspend fun invokeSuspend(data: Any?): Any? {
        result = data
        label = label or Int.MIN_VALUE
        return repository.requestSMSLogin(null, null)
    }
}
