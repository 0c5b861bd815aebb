/*
 * Intercepts every OkHttp call to check for a usable network and to add Platform and Authorization
 * headers. Offline state and I/O failures become a synthetic 500 response with an empty JSON body
 * instead of an exception.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import okhttp3.Protocol
import sdk.config.SdkConfig

/**
 * With a null context the connectivity check is skipped, and the request always proceeds.
 */
class NetworkCheckInterceptor(val context: Context?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request().newBuilder()
        if (context != null) {
            // Only cellular, Wi-Fi or Ethernet transports count as online. Any other transport, or
            // null capabilities when there is no active network, yields the offline response.
            var hasCapability = false
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            if (capabilities == null) {
                println("Internet Capabilities null")
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                println("Internet NetworkCapabilities.TRANSPORT_CELLULAR")
                hasCapability = true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                println("Internet NetworkCapabilities.TRANSPORT_WIFI")
                hasCapability = true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                println("Internet NetworkCapabilities.TRANSPORT_ETHERNET")
                hasCapability = true
            }

            if (!hasCapability) {
                // The original request is attached and proceed is never called, so callers see
                // code 500 and can tell this case apart only by its message.
                val errorResponse = Response.Builder()
                    .code(500)
                    .body(
                        "{}".toResponseBody(
                            "application/json".toMediaTypeOrNull()
                        )
                    )
                    .protocol(Protocol.HTTP_2)
                    .message("Нет подключения к интернету")
                    .request(chain.request())
                    .build()
                return errorResponse
            }
        }

        request.addHeader("Platform", "Android, 2.1.2")

        val token = SdkConfig.accountNumber
        // The header is added even when the token is null or blank, in which case its value is
        // empty.
        request.addHeader(
            "Authorization",
            if (token.isNullOrBlank()) "" else "Bearer $token"
        )

        // Выполняем запрос и возвращаем результат
        return try {
            chain.proceed(request.build())
        } catch (e: IOException) {
            e.printStackTrace()
            val errorResponse = Response.Builder()
                .code(500)
                .body(
                    "{}".toResponseBody(
                        "application/json".toMediaTypeOrNull()
                    )
                )
                .protocol(Protocol.HTTP_2)
                .message("Произошла непредвиденная ошибка")
                .request(chain.request())
                .build()
            errorResponse
        }
    }
}
