package kz.syraren.apay_android.network.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Runs a repository's requests off the caller and hands each answer back on the main thread: a
 * successful response to result, an unsuccessful one (or a request that failed without an answer,
 * as a 500) to error. A new request under the same non-null tag cancels the one before it.
 */
internal class BaseCoroutineDelegate {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val jobs = HashMap<Any, Job>()

    @Suppress("UNCHECKED_CAST")
    fun <T> execute(
        tag: Any?,
        requestFlow: suspend () -> Flow<T>,
        result: (T) -> Unit,
        error: (Response<T>) -> Unit
    ) {
        val job = scope.launch {
            val answer = try {
                var last: T? = null
                requestFlow().collect { last = it }
                last
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                error(retrofit2.Response.error(500, (e.message ?: "").toResponseBody(null)))
                return@launch
            }
            if (answer is Response<*> && !answer.isSuccessful) error(answer as Response<T>) else result(answer as T)
        }
        if (tag != null) jobs.put(tag, job)?.cancel()
    }
}
