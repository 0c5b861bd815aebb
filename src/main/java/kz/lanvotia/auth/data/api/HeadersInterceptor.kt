/*
 * Stamps each outgoing request with headers that the use case builds for the request type and a
 * fixed client version, then forwards it. Any exception from the rest of the chain is rethrown as
 * an IOException.
 */
package kz.lanvotia.auth.data.api

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase

/**
 * Интерцептор для добавления заголовков запроса к сетевому запросу.
 *
 * @property getHeadersUseCase Юзкейс, отвечающий за получение заголовков запроса.
 */
public class HeadersInterceptor(
    private val getHeadersUseCase: GetHeadersUseCase
) : Interceptor {
    private val clientVersion = "4.0.38"

    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request()

        val requestBuilder = request.newBuilder()

        val headers = getHeadersUseCase.execute(
            headersType = GetHeadersUseCase.HeadersType.REQUEST,
            clientVersion = clientVersion,
        )

        // header() replaces any value already set under that name, so later entries win over
        // earlier ones and over the original request's headers.
        headers.forEach { (name, value) ->
            requestBuilder.header(name, value)
        }

        return@runBlocking try {
            chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            throw IOException(e)
        }
    }
}
