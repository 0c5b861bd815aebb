/*
 * Checks every response for HTTP 426 and runs the update callback only once per interceptor
 * instance. The response is always passed on unchanged.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

class UpdateRequiredInterceptor(
    private val openUpdateActivity: () -> Unit
) : Interceptor {

    private var updateRequired = false // set once the update screen has been opened

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 426 && !updateRequired) {
            updateRequired = true
            openUpdateActivity()
        }
        return response
    }

}
